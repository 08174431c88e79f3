/*
 * Builds the guest menu of five operate items for a cloud image. Each item first emits 0 on
 * itemClickSubject and then acts. Picture show and share only show guest prompts through commonUI,
 * while privacy, edit and details act on the current image through uiService or clickEditSubject.
 */
package com.melnenix.Control.pm;

import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MorePMCloudForGuest extends MorePM {
    private final AppNavigator commonUI;

    /**
     * Passes the shared subjects and services on to MorePM and keeps commonUI for the guest
     * prompts.
     */
    public MorePMCloudForGuest(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject, AppNavigator commonUI) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);

        this.commonUI = commonUI;
    }

    @Override
    public List<OperateItem> createOperateItem() {
        // A fresh list is built on each call, so the items always appear in the order they are
        // added here: show, share, privacy, edit, details.
        List<OperateItem> operateItems = new ArrayList<>();
        operateItems.clear();
        operateItems.add(new OperateItem(R.string.picture_show, R.drawable.ic_op_control, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                commonUI.showGuestPromptRes(R.string.guest_prompt_control_content);
            }
        }));
        operateItems.add(new OperateItem(R.string.share, R.drawable.ic_op_share, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                commonUI.showGuestPromptRes(R.string.guest_prompt_share_content);
            }
        }));
        operateItems.add(new OperateItem(R.string.view_privacy, R.drawable.ic_op_private, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                // Opens the rating dialog for the image from getImageInfo(), passing null as the
                // second argument.
                uiService.showRatingDialog(getImageInfo().imageInfo, null);
            }
        }));
        operateItems.add(new OperateItem(R.string.edit, R.drawable.ic_op_edit, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                // Edit is not handled here; it is forwarded as 0 on clickEditSubject for whatever
                // subscribes to it.
                clickEditSubject.onNext(0);
            }
        }));
        operateItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                uiService.openImageDetail(getImageInfo().imageInfo);
            }
        }));
        return operateItems;
    }
}
