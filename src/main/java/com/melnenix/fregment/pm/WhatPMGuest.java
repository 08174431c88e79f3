/*
 * Guest variant of WhatPM. Because WhatPM's item actions call the overridable click methods, the
 * overrides here decide each item's effect. Picture show, deal, cloud images and settings show the
 * guest prompt resource. Local images and help still navigate through the parent.
 */
package com.melnenix.fregment.pm;

import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

public class WhatPMGuest extends WhatPM {

    public WhatPMGuest(ResourceHelper resourceHelper, com.melnenix.injection.AppNavigator appNavigator) {
        super(resourceHelper, appNavigator);
    }

    @Override
    public void clickPictureShow() {
        commonUI.showGuestPromptRes(R.string.guest_prompt);
    }

    @Override
    public void clickMyDeal() {
        commonUI.showGuestPromptRes(R.string.guest_prompt);
    }

    @Override
    public void clickLocalImages() {
        super.clickLocalImages();
    }

    @Override
    public void clickCloudImages() {
        commonUI.showGuestPromptRes(R.string.guest_prompt);
    }

    @Override
    public void clickHelp() {
        super.clickHelp();
    }

    @Override
    public void clickSetting() {
        commonUI.showGuestPromptRes(R.string.guest_prompt);
    }

}
