/*
 * Image viewer whose delete action takes the shown image out of the current user's showcase.
 * handleIntent reads nothing, and createPresentationModule passes the list on with 6.
 * onDeleteConfirmed sends the image id to image/changeShowCase with type 0. On success the image
 * is dropped from dataService and imageList and the pager is moved; on failure the error text is
 * shown.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Intent;
import android.os.Message;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.injection.PresentationModule;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewerActivityMyFavorite extends ViewerActivityBase {
    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public PresentationModule createPresentationModule() {
        return new PresentationModule(this, controlSubject, imageList, 6);
    }

    @Override
    public void onDeleteConfirmed() {

        // ids holds exactly one id, the image at currentPosition when the delete is confirmed; it
        // is turned into the string list the imageId parameter needs.
        final List<Long> ids = new ArrayList<Long>();
        ids.add(imageList.get(currentPosition).id);
        Map<String, String> param = new HashMap<String, String>();
        Map<String, List<String>> paramList = new HashMap<String, List<String>>();
        List<String> listid = new ArrayList<String>();
        for (long id : ids) {
            listid.add(String.valueOf(id));
        }
        // imageId goes in the list map, applied through setParams after the request is built,
        // while type stays in the plain map.
        paramList.put("imageId", listid);
        param.put("type", String.valueOf(0));
        ApiRequest apiRequest = new ApiRequest("image/changeShowCase", param, new JsonResponseListener<JsonArray>(JsonArray.class) {
            @Override
            public void onSuccess(JsonArray array, Object param) {
                // 删除成功
                imageActions.hideProgress();
                // ids.get(0) is the id that was sent; the index removed below is read again from
                // the pager.
                long deletedId = ids.get(0);
                dataService.removeOpenImg(UILApplication.getCurrentUserId(), deletedId);

                currentPosition = viewPager.getCurrentItem();
                imageList.remove(currentPosition);
                if (imageList.size() == 0) { //删除的是最后一张图片，退出当前页面
                    finish();
                    imageActions.hideProgress();
                } else {
                    // Runs on the main thread and steps back one when the remaining count equals
                    // initialPosition, e.g. initialPosition 4 with four images left shows
                    // currentPosition minus one.
                    MainThreadExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            int tmpCurrentPosition = currentPosition;//re-calculate currentPosition
                            if (imageList.size() == initialPosition) {
                                tmpCurrentPosition--;
                            }
                            showImageAt(tmpCurrentPosition);
                            imageListSubject.onNext(imageList);
                            // SettingMyFavorite is flagged for refresh only on the path where
                            // images remain.
                            SettingMyFavorite.needsRefresh = true;
                            imageActions.hideProgress();
                        }
                    });
                }
            }

            @Override
            public void onResponse(String string, Object param) {
                // Logs each raw response body under the tag abc after the base handling.
                super.onResponse(string, param);
                Logger.errorWithTag("abc", "deleteImageFromMyFavorite--response:" + string);
            }

            @Override
            public void onError2(ApiError error, Object reqParam) {
                imageActions.hideProgress();
                // 删除失败
                Message msg = new Message();
                // Shows the server's body as text only when AppUtils.isInRange accepts error.getNetWorkCode();
                // otherwise a generic connection message.
                if (AppUtils.isInRange(error.getNetWorkCode())) {
                    msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    msg.obj = getResources().getString(R.string.server_connect_error);
                }
                // msg only holds the text here; it is never sent to a handler.
                showErrorAsync((String) msg.obj);
            }
        }, null);
        // setParams is called before enqueue so the list parameter goes out with the request.
        apiRequest.setParams(paramList);
        // Progress is shown just before the request is queued; both callbacks hide it.
        imageActions.showProgress(R.string.ImagePagerActivity_ProgressDialog_delPic);
        HttpClient2.getInstance().enqueue(apiRequest);
    }
}
