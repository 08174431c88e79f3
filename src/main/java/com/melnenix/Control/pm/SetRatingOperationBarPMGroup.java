/*
 * Rating bar for images shown inside a group. changeRating returns at once, so the rating is never
 * changed here; the private button asks ImageActions to apply group permission for the group and
 * the current ImageInfoExt, and the more button opens a group-specific window. The icon set and
 * the private button's enabled state depend on whether the image is mine and whether its rating is
 * public. Price and separator visibility are computed from the image's isOnsale value instead of
 * the stored fields.
 */
package com.melnenix.Control.pm;

import android.view.View;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.garretor.melnenix.R;

import java.text.DecimalFormat;

import org.robobinding.presentationmodel.DependsOnStateOf;

public class SetRatingOperationBarPMGroup extends SetRatingOperationBarPM {
    final private WebService webService;
    final private GroupInfo groupInfo;

    public SetRatingOperationBarPMGroup(rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject,
                                        ResourceHelper resources, ImageActions imageActions, GroupInfo groupInfo,
                                        WebService webService, PopupWindowManager popupWindowManager) {
        super(infoBehaviorSubject, resources, imageActions, popupWindowManager);
        this.groupInfo = groupInfo;
        this.webService = webService;
    }

    @Override
    public void clickPrivateProperty() {
        // getImageInfoExt gives null when there is no image or its sourceType is not 30, and that
        // null is passed on unchanged.
        uiService.applyGroupPermission(groupInfo, getImageInfoExt(), null);
    }

    @Override
    @DependsOnStateOf("imageInfo")
    public boolean getPrivateEnable() {
        // Enabled only for another user's image whose rating is not 0; with no imageInfo, isMine
        // is false and isPublic is true, so this gives false.
        return !isMine() && !isPublic();
    }

    @Override
    public boolean getMoreTouchable() {
        return false;
    }

    @Override
    public void changeRating(PhotoSource wrapper, int rating) {
        return;
    }

    /**
     * Own image gives seeOtherIcons, another user's non-public image gives seeIcons, and another
     * user's public image gives seeDisabledIcons; with no imageInfo the last case applies.
     */
    @Override
    public int[] getResArray() {
        return isMine() ? ResourceHelper.seeOtherIcons :
                (!isPublic() ? ResourceHelper.seeIcons : ResourceHelper.seeDisabledIcons);
    }

    @DependsOnStateOf("imageInfo")
    public String getPrice() {
        String priceStr = "非卖品";
        if (imageInfo != null) {
            ImageInfoExt imageInfo = getImageInfoExt();
            if (imageInfo.getIsonsale() == 1) {
                double price = imageInfo.getPrice();
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                // The "#.00" pattern drops the leading zero below 1, so one is prepended: 0.5
                // formats as ".50" and becomes "0.50", while 12.3 becomes "12.30", each followed
                // by the suffix.
                priceStr = price < 1 ? "0" + decimalFormat.format(price) + "元" : decimalFormat.format(price) + "元";
            } else {
                return priceStr;
            }
        }
        return priceStr;
    }

    @DependsOnStateOf("imageInfo")
    public int getPriceVisibility() {
        ImageInfoExt imageInfo = getImageInfoExt();
        // Visible only when an ImageInfoExt is present and isOnsale is 1; the separator uses the
        // same rule, so the two show and hide together.
        return imageInfo != null && imageInfo.isOnsale == 1 ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("imageInfo")
    public int getSepVisibility() {
        ImageInfoExt imageInfo = getImageInfoExt();
        return imageInfo != null && imageInfo.isOnsale == 1 ? View.VISIBLE : View.GONE;
    }

    @Override
    public void clickMore() {
        ImageInfoExt imageInfo = getImageInfoExt();
        // The ImageInfoExt passed on can be null, as in clickPrivateProperty.
        uiWindowService.showMoreWindowForGroup(groupInfo, imageInfo);
    }

    @Override
    public int getMoreSrc() {
        return R.drawable.more;
    }
}
