package com.melnenix.ui.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

/**
 * Action bar of the cloud album picture grid: back and the caption.
 */
public class CloudAlbumGridActivityActionBarPM extends UniversalActionBarPM {

    AppNavigator commonUI;
    ResourceHelper androidRes;

    public CloudAlbumGridActivityActionBarPM(int selectedBottomMenu,
                                             AppNavigator commonUI,
                                             ResourceHelper androidRes) {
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
