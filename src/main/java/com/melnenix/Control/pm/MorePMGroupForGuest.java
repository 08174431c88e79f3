/*
 * Guest version of the group image menu, with the same entries and the same save condition as the
 * member version. Picture show, comments and save only emit 0 on itemClickSubject and show a guest
 * prompt through commonUI. Details opens the plain image detail rather than the group one.
 */
package com.melnenix.Control.pm;

import com.melnenix.entity.GroupInfo;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

public class MorePMGroupForGuest extends MorePM {
    private final WebService webService;
    private final GroupInfo groupInfo;
    private final AppNavigator commonUI;

    public MorePMGroupForGuest(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject, WebService webService, GroupInfo groupInfo, AppNavigator commonUI) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);

        this.webService = webService;
        this.groupInfo = groupInfo;
        this.commonUI = commonUI;
    }

    /**
     * Same rule as the member menu: the image must be public and not owned by the user.
     */
    boolean canSaveToMyAlbum() {
        return !res.isMine(imageInfo) && res.isPublic(imageInfo);
    }

    @Override
    public List<OperateItem> createOperateItem() {
        // Entries appear in the order show, comments, save, details; the save entry is included
        // only when canSaveToMyAlbum holds at build time.
        List<OperateItem> operateItems = new ArrayList<>();
        operateItems.clear();
        operateItems.add(new OperateItem(R.string.picture_show, R.drawable.ic_op_control, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                commonUI.showGuestPromptRes(R.string.guest_prompt_group_control_content);
            }
        }));
        operateItems.add(new OperateItem(R.string.comments, R.drawable.ic_op_comment, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                commonUI.showGuestPromptRes(R.string.guest_prompt_comment_content);
            }
        }));
        // Guests see the save entry under the same condition as members, but tapping it only shows
        // the save-to-album guest prompt.
        if (canSaveToMyAlbum()) {
            operateItems.add(new OperateItem(R.string.save_to_my_account, R.drawable.ic_save_to_my_volume, new Runnable() {
                @Override
                public void run() {
                    itemClickSubject.onNext(0);

                    commonUI.showGuestPromptRes(R.string.guest_prompt_save_to_album_content);
                }
            }));
        }
        operateItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                // Unlike the member menu, details use openImageDetail without the group's creator.
                uiService.openImageDetail(getImageInfo().imageInfo);
            }
        }));
        return operateItems;
    }
}
