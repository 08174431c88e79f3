/*
 * RoboBinding presentation model for a guest action bar. It gives a caption resolved through
 * ResourceHelper and a left icon that is hidden, forwards clickAdd to the people search, and calls
 * logout on login.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class WhatActionBarPMGuest extends AbstractPresentationModel {
    static final int CAPTION = R.string.picture_what;


    AppNavigator commonUI;
    ResourceHelper androidRes;

    public WhatActionBarPMGuest(ResourceHelper androidRes, AppNavigator commonUI){
        this.androidRes = androidRes;
        this.commonUI = commonUI;
    }

    public CharSequence getCaption() {
        return androidRes.getStringById(CAPTION);
    }

    public int getLeftSrc() {
        return R.drawable.ic_main_add;
    }

    /**
     * Returns View.GONE, so the left button bound to this property stays hidden even though an
     * icon and a click handler are defined.
     */
    public int getLeftVisibility() {
        return View.GONE;
    }

    public void clickAdd() {
        commonUI.navigateToSearchPeople();
    }

    public void login(){
        commonUI.logout();
    }
}
