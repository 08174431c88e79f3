/*
 * Gives a guest viewing a favorite a single operate item, labelled details, which cleans up
 * uiService and shows the control guest prompt instead of opening details.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MorePMFavoriteGuest extends MorePM {
    private final AppNavigator commonUI;

    public MorePMFavoriteGuest(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject, AppNavigator commonUI) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);

        this.commonUI = commonUI;
    }

    @Override
    public List<OperateItem> createOperateItem() {
        List<OperateItem> operateItems = new ArrayList<>();
        operateItems.clear();
        operateItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                // Unlike the other menus, this item emits nothing on itemClickSubject, and
                // uiService.cleanUp() runs before the prompt is shown.
                uiService.cleanUp();

                commonUI.showGuestPromptRes(R.string.guest_prompt_control_content);
            }
        }));
        return operateItems;
    }
}
