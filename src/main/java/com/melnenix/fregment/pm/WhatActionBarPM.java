/*
 * Action bar model built on UniversalActionBarPM: it supplies a caption from a string resource, a
 * comment icon on the left, and sends left clicks to the message center. It also holds a red-dot
 * visibility that views bind to and that callers change through the setter.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class WhatActionBarPM extends UniversalActionBarPM {

    private final AppNavigator commonUI;
    private final ResourceHelper androidRes;
    /**
     * Starts as View.GONE, and only setRedDotVisibility changes it, so the dot stays hidden until
     * a caller passes another visibility.
     */
    int redDotVisibility = View.GONE;

    public WhatActionBarPM(int network, AppNavigator commonUI, ResourceHelper androidRes) {
        super(network);
        this.commonUI = commonUI;
        this.androidRes = androidRes;
    }

    @Override
    public String getCaption() {
        return androidRes.getStringById(R.string.picture_what);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.ic_comment;
    }

    @Override
    public void clickLeft() {
        commonUI.navigateToMessageCenter();
    }

    public void setRedDotVisibility(int redDotVisibility) {
        this.redDotVisibility = redDotVisibility;
        // Firing the change event makes bound views read getRedDotVisibility again; assigning the
        // field alone would not update the screen.
        presentationModelChangeSupport.firePropertyChange("redDotVisibility");
    }

    public int getRedDotVisibility() {
        return redDotVisibility;
    }
}
