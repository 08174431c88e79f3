/*
 * Guest-mode version of the square action menu. It keeps the parent's rows, subscriptions and
 * refresh logic, but every action except details only shows a guest prompt through commonUI, each
 * with its own message string. Praise and unpraise share one prompt, and purchase and sale record
 * share another.
 */
package com.melnenix.Control.pm;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.ToastHelper;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

public class  MorePMSquareGuest extends MorePMSquare {
    public MorePMSquareGuest(rx.subjects.PublishSubject<SquareImage> updatedSquareImageStream, SquareImageController squareManager, rx.subjects.BehaviorSubject<SquareImage> imageBehaviorSubject, rx.subjects.BehaviorSubject<Integer> positionBehaviorSubject, ResourceHelper androidRes, ToastHelper toastHelper, ImageActions uiService, SquareApi squareApi, long myId, MainThreadExecutor uiThread, SortedSquareImageDataSet dataSet, WatchManager controlManager, AppNavigator commonUI) {
        super(updatedSquareImageStream, squareManager, imageBehaviorSubject, positionBehaviorSubject, androidRes, toastHelper, uiService, squareApi, myId, uiThread, dataSet, controlManager, commonUI);
    }

    /**
     * These overrides do not emit on itemClickedSubject themselves. For all rows except like and
     * unlike, the parent's row Runnable still emits 0 around the call.
     */
    @Override
    void askForGrant(SquareImage image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_request_control_content);
    }

    @Override
    void doPictureShow() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_control_content);
    }

    @Override
    public void doPraise(SquareImage image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_praise);
    }

    @Override
    void doPurchase() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_purchase);
    }


    @Override
    void doSaleRecord() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_purchase);
    }

    /**
     * Details keep the parent's behaviour, so guests can still open the image detail view.
     */
    @Override
    void doShowDetail() {
        super.doShowDetail();
    }

    @Override
    void showComment(SquareImage image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_comment_content);
    }

    @Override
    public void undoPraise(SquareImage image) {
        commonUI.showGuestPromptRes(R.string.guest_prompt_cannot_praise);
    }
}
