/*
 * RoboBinding presentation model for a guest action bar. Its caption is read through
 * ResourceHelper, its left button has a fixed icon and is always visible, clickAdd opens the
 * navigator's people search, and login calls the navigator's logout.
 */
package com.melnenix.fregment.pm;

import android.view.View;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class WeActionBarPMGuest extends AbstractPresentationModel {
    static final int CAPTION = R.string.picture_what;


    AppNavigator commonUI;
    ResourceHelper androidRes;

    public WeActionBarPMGuest(ResourceHelper androidRes, AppNavigator commonUI){
        this.androidRes = androidRes;
        this.commonUI = commonUI;
    }

    public CharSequence getCaption() {
        return androidRes.getStringById(CAPTION );
    }

    public int getLeftSrc() {
        return R.drawable.ic_main_add;
    }

    /**
     * Returns View.VISIBLE, unlike WhatActionBarPMGuest, which hides the same button.
     */
    public int getLeftVisibility() {
        return View.VISIBLE;
    }

    public void clickAdd() {
        commonUI.navigateToSearchPeople();
    }

    public void login(){
        commonUI.logout();
    }
}
