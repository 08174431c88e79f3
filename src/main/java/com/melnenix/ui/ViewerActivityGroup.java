/*
 * Image viewer for the pictures of one group. handleIntent reads a GroupInfo from the launching
 * intent's extras, and createPresentationModule passes it on with the shared controlSubject and
 * imageList. groupInfo must be set before the module is built or a delete is confirmed; otherwise
 * the module gets null and onDeleteConfirmed throws. subscribeAll adds a listener that closes the
 * group's more window, and unsubscribeAll closes that listener again. onDeleteConfirmed removes
 * the shown image on the server and then locally, and repositions the pager.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Intent;

import rx.Subscription;

import com.app.net.ApiError;
import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.PresentationModule;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class ViewerActivityGroup extends ViewerActivityBase {
    /**
     * Null until handleIntent runs; read when the module is built, when a delete succeeds and in
     * onStart.
     */
    GroupInfo groupInfo;

    Subscription itemClickSubscription;

    @Override
    public void handleIntent(Intent intent) {
        // Reads the extras of getIntent() rather than the intent argument; getExtras() returns
        // null when the intent carries no extras, which makes this line throw.
        groupInfo = (GroupInfo) getIntent().getExtras().getSerializable("groupInfo");
    }

    @Override
    public PresentationModule createPresentationModule() {
        return new PresentationModule(this, controlSubject, imageList, 11, groupInfo);
    }

    @Override
    public void subscribeAll() {
        super.subscribeAll();
        // Kept in a field so unsubscribeAll can close it. The clicked command value is ignored, so
        // every item closes the group more window.
        itemClickSubscription = morePMForGroup.itemClickedSubject.subscribe(new rx.functions.Action1<Integer>() {
            public void onItemClicked(Integer cmd) {
                dataHelper.dismissMoreWindowForGroup();
            }

            @Override
            public void call(Integer cmd) {
                onItemClicked(cmd);
            }
        });
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        morePMForGroup.deinit();
        // Closes the subscription made in subscribeAll.
        ControlProtocol.closeQuietly(itemClickSubscription);
    }

    @Override
    public void updateControlRating() {
        // Clamps the pager index to the last list slot, e.g. pager item 5 with five images becomes
        // index 4.
        ControlCell controlCell = currentCell();
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= imageList.size()) {
            currentItem = imageList.size() - 1;
        }
        ImageInfoExt itemImageInfo = imageList.get(currentItem);

        // 所属人是我
        boolean ownerIsCurrentUser = itemImageInfo.getOwner() == UILApplication.getCurrentUserId();
        // Uses toImageOrder with 10 when the lock flag is set and the image is unrated, or when
        // the current user owns a rated image. E.g. the user's own image rated 3 takes this
        // branch, while someone else's image rated 3 falls to imageOrderOf.
        if (
                (lockLazy.get() && itemImageInfo.getRating() == 0)
                        || (ownerIsCurrentUser && itemImageInfo.getRating() != 0)) {
            controlCell.setImageOrder(ControlProtocol.toImageOrder(itemImageInfo, 10));
        } else {
            controlCell.setImageOrder(ControlProtocol.imageOrderOf(itemImageInfo));
        }

        // The attribute is applied only when the lazy holds a non-null value.
        if (controlDisplayAttributeLazy.get() != null) {
            controlCell.applyAttribute(controlDisplayAttributeLazy.get());
        }
    }

    @Override
    public void onDeleteConfirmed() {
        // Progress is shown before the request is queued; both callbacks hide it.
        imageActions.showProgress(R.string.ImagePagerActivity_ProgressDialog_delPic);
        Map<String, String> params = new HashMap<String, String>();
        final long imageId = currentImage().getId();
        final long groupId = groupInfo.getId();
        params.put("imageId", String.valueOf(imageId));
        params.put("groupId", String.valueOf(groupId));
        // Sends imageId and groupId as strings to group/deleteSharedImage; the listener is built
        // with null, and the Void result is not read.
        ApiRequest request = new ApiRequest("group/deleteSharedImage", params, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(Void string, Object param) {
                // On success: flags GroupActivity to refresh, lowers the cached group's image
                // count by one and saves it, drops the image from dataService, then from
                // imageList.
                GroupActivity.refreshOnStart = true;

                GroupInfo oneGroup = DataProvider.getInstance().getGroup(groupId);
                oneGroup.setImageCount(oneGroup.getImageCount() - 1);
                DataProvider.getInstance().saveGroupAndNotify(oneGroup);

                // 更新dataservice数据
                dataService.removeGroupImage(groupId, imageId);

                //显示剩余的图片
                currentPosition = viewPager.getCurrentItem();
                // Removes by the pager's current index, read when the response arrives.
                imageList.remove(currentPosition);
                if (imageList.size() == 0) { //删除的是最后一张图片，退出当前页面
                    finish();
                    imageActions.hideProgress();
                } else {
                    // The pager update runs on the main thread. The index steps back one when the
                    // remaining count equals initialPosition, e.g. initialPosition 2 and
                    // currentPosition 2 with three images: two remain, so index 1 is shown.
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            int tmpCurrentPosition = currentPosition;//re-calculate currentPosition
                            if (imageList.size() == initialPosition) {
                                tmpCurrentPosition--;
                            }
                            showImageAt(tmpCurrentPosition);
                            // Subscribers receive the shortened list after the pager has moved.
                            imageListSubject.onNext(imageList);
                            imageActions.hideProgress();
                        }
                    });
                }

                imageActions.hideProgress();
            }

            @Override
            public void onError2(ApiError error, Object reqParam) {
                imageActions.hideProgress();
                String errStr = getString(R.string.control_delete_group_failed);
                showErrorAsync(errStr);
            }
        }, null);

        HttpClient2.getInstance().enqueue(request);
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageInfoExt itemImageInfo = currentImage();
        // currentImage can be null here, so the refresh only runs when there is an image to
        // refresh.
        if (itemImageInfo != null) {
            dataManager.refreshImageInfo(groupInfo, itemImageInfo);
        }
    }
}
