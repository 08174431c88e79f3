/*
 * Action bar model for the image detail screen: the caption comes from the detail string resource,
 * the left button shows the back icon, and a left click finishes the Activity directly.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class ImageDetailActivityPM extends UniversalActionBarPM {
    Activity activity;
    /**
     * left is forwarded to UniversalActionBarPM.
     */
    public ImageDetailActivityPM(Activity activity, int left) {
        super(left);
        this.activity = activity;
    }

    @Override
    public CharSequence getCaption() {
        return activity.getString(R.string.detail);
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    @Override
    public void clickLeft() {
        activity.finish();
    }
}
