/*
 * Cloud-album viewer that deletes the shown image on the server and then locally. Once deletion is
 * confirmed, onDeleteConfirmed shows progress and queues an image/deleteImg request. On success,
 * removeCurrentImage runs on the main thread: it deletes the stored record and the custom cover,
 * drops the image from the list, and then either finishes when the list is empty or shows the
 * neighbouring image. Failures are shown through showErrorAsync.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Intent;
import android.os.Message;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.injection.PresentationModule;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewerActivityCloud extends ViewerActivityBase {

    /**
     * Holds the cover list that removeCover returns without the deleted image's id; it is then
     * saved back.
     */
    private List<Long> coverIds = new ArrayList<Long>();


    private void runDeleteAsync() {
        /* runAsync */
        MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    removeCurrentImage();
                }
        });
    }

    /**
     * The pager's current item is the index removed. It is copied into initialPosition so the
     * follow-up step can tell whether the last entry was the one deleted.
     */
    private void removeCurrentImage() {
        /* remove image info */
        currentPosition = viewPager.getCurrentItem();
        initialPosition = currentPosition;
        dataService.deleteImageInfo(imageList.get(initialPosition).id);
        //remove image cover
        coverIds = EditImageSecretCoverAcvitity.removeCover(
                EditImageSecretCoverAcvitity.loadCustomCovers(this), imageList.get(initialPosition).id);
        EditImageSecretCoverAcvitity.saveCustomCovers(coverIds,
                ViewerActivityCloud.this);

        /* Remove image from list */
        imageList.remove(currentPosition);


        // Deleting the only image closes the viewer instead of leaving an empty pager.
        if (imageList.size() == 0) {
            finish();
            imageActions.dismissProgressLater();
        } else {
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    int position = currentPosition;
                    // The same index now holds the next image and is kept, unless the removed
                    // image was last. For example, deleting index 2 of 3 leaves size 2, equal to
                    // 2, so index 1 is shown; deleting index 0 of 3 keeps index 0.
                    if (imageList.size() == initialPosition) {
                        position = currentPosition - 1;
                    }
                    showImageAt(position);
                    // Republishing the list lets subscribers of the image list refresh their
                    // pages.
                    imageListSubject.onNext(imageList);
                    imageActions.dismissProgressLater();
                }
            });
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public PresentationModule createPresentationModule() {
        // Passes the same list instance this viewer edits on deletion, along with the value 1.
        return new PresentationModule(this, controlSubject, imageList, 1);
    }
    @Override
    public void onDeleteConfirmed() {
        imageActions.showProgress(R.string.ImagePagerActivity_ProgressDialog_delPic);
        Map<String, String> params = new HashMap<String, String>();
        // The id comes from currentImage(), the image last published by showImageAt.
        params.put("imageId", String.valueOf(currentImage().getId()));

        ApiRequest request = new ApiRequest(
                "image/deleteImg", params,
                new JsonResponseListener<Void>(null) {

                    @Override
                    public void onSuccess(Void rst, Object token) {
                        imageActions.dismissProgressLater();
                        runDeleteAsync();
                    }

                    @Override
                    public void onError2(ApiError er, Object token) {
                        imageActions.dismissProgressLater();
                        Message errMsg = new Message();
                        if (AppUtils.hasErrorMessage(er.getNetWorkCode())) {
                            errMsg.obj = AppUtils.parseErrorMessage(er.networkResponse.data);
                        } else {
                            errMsg.obj = getResources().getString(R.string.server_connect_error);
                        }
                        showErrorAsync((String) errMsg.obj);
                    }
                }, null);

        HttpClient2.getInstance().enqueue(request);

    }
}
