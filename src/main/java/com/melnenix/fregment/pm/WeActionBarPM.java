/*
 * Action bar whose left button shows the add icon and opens people search, with a caption read
 * from the picture_what string; which elements show depends on the style passed to
 * UniversalActionBarPM.
 */
package com.melnenix.fregment.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class WeActionBarPM extends UniversalActionBarPM {
    ResourceHelper androidRes;
    AppNavigator commonUI;

    /**
     * A string resource id; getCaption looks up its text through ResourceHelper on each call.
     */
    static final int CAPTION = R.string.picture_what;
    public WeActionBarPM(int style, ResourceHelper theAndroidRes, AppNavigator theCommonUI) {
        super(style);

        this.androidRes = theAndroidRes;
        this.commonUI = theCommonUI;
    }

    @Override
    public int getLeftSrc() {
        return R.drawable.ic_main_add;
    }

    @Override
    public CharSequence getCaption() {
        return androidRes.getStringById(CAPTION);
    }

    @Override
    public void clickLeft() {
        commonUI.navigateToSearchPeople();
    }
}
