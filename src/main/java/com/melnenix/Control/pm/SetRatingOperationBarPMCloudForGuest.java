/*
 * Guest variant of the server rating bar: every rating click shows a guest prompt through
 * AppNavigator, and nothing is changed or saved. The private button still opens and closes the
 * rating editor, and icons come from ResourceHelper.seeIcons.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class SetRatingOperationBarPMCloudForGuest extends SetRatingOperationBarPM {
    final private AppNavigator commonUI;

    public SetRatingOperationBarPMCloudForGuest(rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject,
                                                ResourceHelper resources,
                                                ImageActions uiService,
                                                AppNavigator commonUI,
                                                PopupWindowManager popupWindowManager) {
        super(infoBehaviorSubject, resources, uiService, popupWindowManager);
        this.commonUI = commonUI;
    }

    @Override
    public boolean getPrivateEnable() {
        return true;
    }

    @Override
    public boolean getMoreTouchable() {
        return false;
    }

    /**
     * Replaces modifyRating outright, so the base null check, changeRating and the "imageInfo"
     * refresh never run; the prompt shows even before any image arrives.
     */
    @Override
    public void modifyRating(final int property) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_modify_secret_level_content);
    }

    @Override
    public void clickPrivateProperty() {
        toggleBarAndSetting();
    }

    @Override
    public int[] getResArray() {
        return ResourceHelper.seeIcons;
    }

    @Override
    public int getMoreSrc() {
        return R.drawable.more;
    }
}
