/*
 * Fragment presentation model that exposes a caption resource id and a comment icon for the right
 * button, and forwards right clicks to a RightClickListener.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;

import com.garretor.melnenix.R;

public class WhatFragmentPresentationModel extends TouchBottonPresentationModel {
    static final int CAPTION = R.string.picture_what;

    Activity activity;

    public WhatFragmentPresentationModel(Activity activity, RightClickListener view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    public int getCaption() {
        return CAPTION;
    }

    public int getRightSrc() {
        return R.drawable.ic_comment;
    }

    public void clickRight(){
        // A null listener is allowed, and the click is then ignored.
        if(view != null){
            view.onRightClick();
        }
    }

    RightClickListener view;
}
