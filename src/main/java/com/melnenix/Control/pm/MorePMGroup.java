/*
 * Builds the operate menu for an image in a group: picture show, comments, an optional
 * save-to-my-account entry, and details. Each entry first emits 0 on itemClickSubject. It then
 * opens a screen through uiService or, for save, sends a group/getSharedImage request whose reply
 * is stored through dataProvider. canSaveToMyAlbum decides whether the save entry appears when the
 * list is built.
 */
package com.melnenix.Control.pm;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.JsonObject;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MorePMGroup extends MorePM {
    private final WebService webService;
    private final GroupInfo groupInfo;
    private final DataProvider dataProvider;

    public MorePMGroup(rx.subjects.BehaviorSubject<PhotoSource> imageInfoSubject, ImageActions uiService, ResourceHelper androidRes, rx.subjects.PublishSubject<Integer> itemClickSubject, WebService webService, DataProvider dataProvider, GroupInfo groupInfo) {
        super(imageInfoSubject, uiService, androidRes, itemClickSubject);

        this.webService = webService;
        this.groupInfo = groupInfo;
        this.dataProvider = dataProvider;
    }

    /**
     * Saving is offered only for a public image that the user does not own, as judged by res on
     * the current imageInfo.
     */
    boolean canSaveToMyAlbum() {
        return !res.isMine(imageInfo) && res.isPublic(imageInfo);
    }

    @Override
    public List<OperateItem> createOperateItem() {
        // A new list is built on each call and keeps the order show, comments, save, details;
        // without the save entry the list has three items.
        List<OperateItem> operateItems = new ArrayList<>();
        operateItems.clear();
        operateItems.add(new OperateItem(R.string.picture_show, R.drawable.ic_op_control, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                // Opens the group selection at the current position for this group.
                uiService.openGroupSelection(getCurrentPosition(), groupInfo);
            }
        }));
        operateItems.add(new OperateItem(R.string.comments, R.drawable.ic_op_comment, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                uiService.openImageComments(getImageInfo().imageInfo);
            }
        }));
        if (canSaveToMyAlbum()) {
            operateItems.add(new OperateItem(R.string.save_to_my_account, R.drawable.ic_save_to_my_volume, new Runnable() {
                @Override
                public void run() {
                    // The click is reported before the request is built, so the menu is notified
                    // even if the request later fails.
                    itemClickSubject.onNext(0);

                    // The request carries the image id, the group id and the image rating, all as
                    // strings.
                    ImageInfoExt image = imageInfo.imageInfo;
                    Map<String, String> params = new HashMap<>();
                    params.put("imageId", String.valueOf(image.getId()));
                    params.put("groupId", String.valueOf(groupInfo.getId()));
                    params.put("level", String.valueOf(image.getRating()));
                    // The listener is typed with JsonObject.class, so onSuccess receives the reply
                    // body as a JsonObject.
                    ApiRequest shareReq = new ApiRequest("group/getSharedImage", params, new JsonResponseListener<JsonObject>(JsonObject.class) {
                        @Override
                        public void onSuccess(JsonObject res, Object context) {
                            // On success the confirmation is shown, and the returned JSON is
                            // turned into an ImageInfoExt and saved.
                            uiService.showErrorMessage(R.string.control_share_success2);
                            dataProvider.saveImageInfo(new ImageInfoExt(res));
                        }
                        @Override
                        public void onError2(ApiError error, Object context) {
                            // When AppUtils.isServerErrorCode(error.getNetWorkCode()) holds, the server body text is
                            // shown. Otherwise a generic connect error is shown.
                            if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                                String msg = error.toString();
                                if (error.networkResponse != null) {
                                    msg = AppUtils.bytesToUtf8String(error.networkResponse.data);
                                }
                                // The server body text is prefixed with a fixed tag line before it
                                // is displayed.
                                uiService.showMessage("(MorePMGroup 记住这个)\n" + msg);
                            } else {
                                uiService.showErrorMessage(R.string.server_connect_error);
                            }
                        }
                    }, null);
                    // The request is queued through HttpClient2.getInstance(), and this item returns without waiting
                    // for the reply.
                    HttpClient2.getInstance().enqueue(shareReq);
                }
            }));
        }
        operateItems.add(new OperateItem(R.string.details, R.drawable.ic_detail_info, new Runnable() {
            @Override
            public void run() {
                itemClickSubject.onNext(0);

                // Details open the group image detail with the group's creator.
                uiService.openGroupImageDetail(getImageInfo().imageInfo, groupInfo.getCreater());
            }
        }));
        return operateItems;
    }
}
