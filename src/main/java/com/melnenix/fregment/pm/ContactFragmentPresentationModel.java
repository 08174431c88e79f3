/*
 * Action-bar model for the contact fragment: it shows an add icon on the left, takes its caption
 * from a string resource through the activity, and on a left click asks the given Refreshable to
 * reload.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;

import com.garretor.melnenix.R;

public class ContactFragmentPresentationModel extends UniversalActionBarPM {
    Activity activity;
    static final int CAPTION = R.string.picture_what;
    Refreshable view;

    public ContactFragmentPresentationModel(int requestCode, Refreshable view, Activity activity) {
        super(requestCode);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.ic_main_add;
    }

    @Override
    public CharSequence getCaption() {
        return activity.getResources().getText(CAPTION);
    }

    @Override
    public void clickLeft() {

        // A null view makes the click do nothing.
        if (view != null) view.refresh();

    }
}
