/*
 * Guest variant of the group rating bar: the private button shows a guest prompt through
 * AppNavigator, and enabled state follows the same mine and public rule as the group variant.
 * changeRating keeps the base no-op, so rating clicks fire an "imageInfo" refresh but change
 * nothing.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class SetRatingOperationBarPMGroupForGuest extends SetRatingOperationBarPM {
    final private AppNavigator commonUI;

    public SetRatingOperationBarPMGroupForGuest(rx.subjects.BehaviorSubject<PhotoSource> behaviorSubject,
                                                ResourceHelper resources, ImageActions uiService,
                                                AppNavigator commonUI,
                                                PopupWindowManager popupWindowManager) {
        super(behaviorSubject, resources, uiService, popupWindowManager);
        this.commonUI = commonUI;
    }

    @Override
    @DependsOnStateOf("imageInfo")
    public boolean getPrivateEnable() {
        return !isMine() && !isPublic();
    }

    @Override
    public int[] getResArray() {
        // Unlike the group variant, another user's public image also gets seeIcons, since there is
        // no disabled set here.
        return isMine() ? ResourceHelper.seeOtherIcons :
                ResourceHelper.seeIcons;
    }

    @Override
    public boolean getMoreTouchable() {
        return false;
    }

    @Override
    public void clickPrivateProperty() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_request_control_content);
    }

    @Override
    public int getMoreSrc() {
        return R.drawable.more;
    }
}
