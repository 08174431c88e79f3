/*
 * Shows and dismisses four popup windows over an Activity's decor view. Sizes and windows arrive
 * through field injection after the constructor stores the activity, so no show method may run
 * before injection. Each window is a Lazy, built on its first get and reused after that. The two
 * "more" windows are placed by computed offsets below the bars, and the edit windows sit at the
 * bottom of the screen.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.melnenix.common.Logger;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

import org.robobinding.binder.BinderFactory;

public class PopupWindowManager {
    @Named("screen_width")
    @Inject public int screenWidth;
    @Named("screen_height")
    @Inject public int screenHeight;
    @Named("upper_bar_height")
    @Inject public int upperBarHeight;
    @Named("status_bar_height")
    @Inject public Lazy<Integer> statusBarHeight;
    @Named("more_window")
    @Inject Lazy<PopupWindow> moreWindow;
    @Named("more_window_for_group")
    @Inject Lazy<PopupWindow> moreWindowForGroup;
    @Named("des_edit")
    @Inject Lazy<PopupWindow> desEditWindow;
    @Named("audio_edit")
    @Inject
    Lazy<PopupWindow> audioEditWindow;
    @Inject BinderFactory binderFactory;
    Activity activity;
    @Inject
    public PopupWindowManager(Activity activity) {
        this.activity = activity;
    }
    public void showMoreWindow() {
        // x is half the screen width and y sits 2 pixels below the upper bar and status bar. With
        // a width of 1080, an upper bar of 96 and a status bar of 72, the window goes at (540,
        // 170).
        int x = screenWidth / 2;
        int  y = upperBarHeight +statusBarHeight.get() + 2;
        View parentView = activity.getWindow().getDecorView();
        // Gravity 0 applies no gravity, so x and y are offsets from the decor view's top-left
        // corner.
        moreWindow.get().showAtLocation(parentView,0,x,y);
    }

    public void showMoreWindowForGroup(GroupInfo groupInfo, ImageInfoExt imageInfoExt) {
        int x = screenWidth / 2;
        int  y = upperBarHeight +statusBarHeight.get() + 2;
        View parentView = activity.getWindow().getDecorView();
        moreWindowForGroup.get().showAtLocation(parentView,0,x,y);

    }

    public void dismissMoreWindow() {
        // get() builds the window on its first call, so this check can create a window that was
        // never shown.
        if (moreWindow != null && moreWindow.get().isShowing()) {
            moreWindow.get().dismiss();
        }
    }

    public void showDesEditWindow() {
        View parentView = activity.getWindow().getDecorView();
        Logger.errorWithTag("Debug","desEditWindow:" + desEditWindow + "|desEditWindow.get():" + desEditWindow.get());
        // Anchored to the bottom edge with zero offsets.
        desEditWindow.get().showAtLocation(parentView, Gravity.BOTTOM,0,0);
    }

    public void dismissDesEditWindow() {
        if (desEditWindow != null && desEditWindow.get().isShowing()) {
            desEditWindow.get().dismiss();
        }
    }

    public void showAudioEditWindow() {
        View parentView = activity.getWindow().getDecorView();
        Logger.errorWithTag("Debug","audioEditWindow:" + audioEditWindow + "|audioEditWindow.get():" + audioEditWindow.get());

        // Bottom-centered, unlike the description editor, which uses bottom gravity alone.
        audioEditWindow.get().showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    public void dismissAudioEditWindow() {
        if (audioEditWindow != null && audioEditWindow.get().isShowing()) {
            audioEditWindow.get().dismiss();
        }
    }

    public void dismissMoreWindowForGroup() {
        if (moreWindowForGroup != null && moreWindowForGroup.get().isShowing()) {
            moreWindowForGroup.get().dismiss();
        }
    }
}
