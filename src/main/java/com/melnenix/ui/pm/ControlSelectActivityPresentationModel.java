/*
 * Action bar model for the control-selection screen: the caption is read from a string resource
 * through the Activity, the left button shows the back icon, and clicking it calls onDone on the
 * DoneCallback if one was given.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class ControlSelectActivityPresentationModel extends UniversalActionBarPM {

    Activity activity;
    DoneCallback view;

    /**
     * left is passed on unchanged to UniversalActionBarPM.
     */
    public ControlSelectActivityPresentationModel(Activity activity, int left,
                                                  DoneCallback view) {
        super(left);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public CharSequence getCaption() {
        return activity.getString(R.string.select_to_control);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    @Override
    public void clickLeft() {
        if (view != null) {
            view.onDone();
        }
    }
}
