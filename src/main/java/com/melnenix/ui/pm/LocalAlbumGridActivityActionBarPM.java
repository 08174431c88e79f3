/*
 * Action bar for the picture-picking grid: the left button closes the screen through AppNavigator,
 * and the caption asking the user to pick a picture is read from resources on each call.
 */
package com.melnenix.ui.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class LocalAlbumGridActivityActionBarPM extends UniversalActionBarPM {

    AppNavigator commonUI;
    ResourceHelper androidRes;

    public  LocalAlbumGridActivityActionBarPM(int selectedBottomMenu,
                                  AppNavigator commonUI,
                                  ResourceHelper androidRes){
        super(selectedBottomMenu);
        this.commonUI = commonUI;
        this.androidRes = androidRes;
    }

    @Override
    public void clickLeft() {
        commonUI.closeScreen();
    }

    @Override
    public CharSequence getCaption() {
        return androidRes.getStringById(R.string.pls_select_picture);
    }
}
