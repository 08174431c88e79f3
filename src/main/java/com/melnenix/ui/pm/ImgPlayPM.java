/*
 * Action bar model for the auto-play screen: the back and settings buttons forward to the
 * ConfirmListener, and tapping the pager toggles the action bar between visible and invisible
 * unless select equals EDITING.
 */
package com.melnenix.ui.pm;

import android.app.Activity;
import android.view.View;

import com.melnenix.fregment.pm.ConfirmListener;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class ImgPlayPM extends UniversalActionBarPM {
    Activity activity;
    ConfirmListener view;
    public ImgPlayPM(Activity activity, int left, ConfirmListener view) {
        super(left);
        this.activity = activity;
        this.view = view;
        // Starts with the bar visible.
        hideActionBar = false;
    }

    /**
     * EDITING and SELECTNONE are public instance fields rather than static constants; select
     * starts at SELECTNONE, which is 6.
     */
    public int EDITING = 4;
    public int SELECTNONE = 6;
    public int select = SELECTNONE;

    boolean hideActionBar;
    @DependsOnStateOf("hideActionBar")
    public int getActionbarVisibility() {
        return hideActionBar ? View.INVISIBLE : View.VISIBLE;
    }

    @Override
    public CharSequence getCaption() {
        return activity.getString(R.string.auto_play);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    @Override
    public int getRightSrc() {
        return R.drawable.ic_setting;
    }

    /**
     * Both button handlers do nothing when no listener was given.
     */
    @Override
    public void clickLeft() {
        if (view != null) {
            view.onConfirm();
        }
    }

    @Override
    public void clickRight() {
        if (view != null) {
            view.openSettings();
        }
    }

    /**
     * With select at 6, a tap flips hideActionBar from false to true and the bar becomes INVISIBLE
     * while keeping its layout space; with select at 4, taps are ignored.
     */
    public void clickViewPager() {
        if (select != EDITING) {
            setHideActionBar(!hideActionBar);
        }
    }

    /**
     * Fires "hideActionBar" so that getActionbarVisibility is re-read.
     */
    public void setHideActionBar(boolean hideActionBar) {
        this.hideActionBar = hideActionBar;
        presentationModelChangeSupport.firePropertyChange("hideActionBar");
    }
}
