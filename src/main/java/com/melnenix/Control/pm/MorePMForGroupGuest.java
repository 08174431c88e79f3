/*
 * Guest variant of the group image menu. The parent still builds the same entries, but every
 * action except detail is replaced by a guest prompt from commonUI. Because praise and
 * cancel-praise no longer call squareApi, the praising flag is never set here. Entries that emit
 * on itemClickedSubject still do so after the prompt.
 */
package com.melnenix.Control.pm;

import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

public class MorePMForGroupGuest extends MorePMForGroup {
    public MorePMForGroupGuest(SquareImageController squareManager, rx.subjects.PublishSubject<ImageInfoExt> updatedImageInfo, rx.subjects.BehaviorSubject<ImageInfoExt> imageInfoExtBehaviorSubject, GroupInfo groupInfo, ResourceHelper androidRes, ToastHelper toastHelper, ImageActions uiService, SquareApi squareApi, MainThreadExecutor uiThread, AppNavigator commonUI, DataProvider dataProvider) {
        super(squareManager, updatedImageInfo, imageInfoExtBehaviorSubject, groupInfo, androidRes, toastHelper, uiService, squareApi, uiThread, commonUI, dataProvider);
    }

    @Override
    void doAskForGrant() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_request_control_content);
    }

    @Override
    void doPictureShow() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_control_content);
    }

    /**
     * Both praise entries show the cannot-praise prompt, whatever state the image is in.
     */
    @Override
    void doPraise(final ImageInfoExt image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_praise);
    }

    @Override
    void doPurchase() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_purchase);
    }

    /**
     * Sale record shows the same cannot-purchase prompt as purchase.
     */
    @Override
    void doSaleRecord() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_purchase);
    }

    @Override
    void doShowComment() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_comment_content);
    }

    /**
     * Detail keeps the parent behaviour, so guests can still open the group image detail.
     */
    @Override
    void doShowDetail() {
        super.doShowDetail();
    }

    @Override
    public void undoPraise(final ImageInfoExt image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_praise);
    }
}
