/*
 * Variant of the rating bar model for guest users. The constructor forwards every collaborator to
 * the parent and also keeps an AppNavigator. The only behavior that changes is tapping the private
 * property: a guest sees a prompt string instead of the fetch-and-permission flow. All other
 * properties and clicks are inherited unchanged.
 */
package com.melnenix.Control.pm;

import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.SquareImageSource;
import com.garretor.melnenix.R;

public class SetRatingOperationBarPMSquareGuest extends
        SetRatingOperationBarPMSquare {
    AppNavigator commonUI;

    public SetRatingOperationBarPMSquareGuest(
            SquareImageController squareManager,
            rx.subjects.BehaviorSubject<SquareImage> infoBehaviorSubject, ResourceHelper res,
            ImageActions uiService,
            PopupWindowManager uiWindowService,
            SquareImageSource moreWindowSquareService,
            SortedSquareImageDataSet dataSet, rx.subjects.BehaviorSubject<Integer> curPosSubject, AppNavigator commonUI) {
        super(squareManager, infoBehaviorSubject, res, uiService, uiWindowService,
                moreWindowSquareService, dataSet, curPosSubject);
        // commonUI is used only by the overridden clickPrivateProperty.
        this.commonUI = commonUI;
    }

    @Override
    public void clickPrivateProperty() {
        commonUI.showGuestPromptRes(R.string.guest_prompt_request_control_content);
    }

}
