/*
 * Manages square images by calling SquareApi for image details, likes, unlikes and deletion. Each
 * JSON reply's errorState is checked, and on success the shared SortedSquareImageDataSet is
 * updated before the caller's callback runs. Changes also reach observers through the RxJava
 * subjects passed in: imageRelay and indexRelay carry the selected image and its position,
 * imageSink gets refreshed images and infoSink gets refreshed ImageInfoExt objects. The fetch
 * methods all go through fetchImageInfo and differ only in what they do with the parsed
 * SquareImageInfo.
 */
package com.melnenix.data2;

import android.os.Message;

import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.SquareImageInfo;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.injection.ToastHelper;
import com.garretor.melnenix.R;

public class SquareImageController {
    private final ResourceHelper resources;
    private final SortedSquareImageDataSet dataSet;
    private final SquareApi api;
    private final Taggable repository;
    private final AppConfig config;
    private final ToastHelper toastHelper;

    /**
     * Starts at 1, but pageRelay holds no value until the first setPage call, so a new pageRelay
     * subscriber gets nothing before then.
     */
    private Integer page = 1;

    public static interface PraiseCallback {
        void onSuccess();
        void onFailure(String message);
    }

    public static interface DeleteCallback {
        void onDeleted(boolean listEmpty);
        void onFailure(String message);
    }

    public static interface ImageInfoCallback {
        void onSuccess(SquareImageInfo imageInfo);
        void onFailure(String message);
    }

    /**
     * Behavior subjects replay their latest value to new subscribers, so an observer that
     * subscribes after a selection still gets the current image and index.
     */
    rx.subjects.BehaviorSubject<SquareImage> imageRelay;
    rx.subjects.BehaviorSubject<Integer> indexRelay;
    rx.subjects.PublishSubject<SquareImage> imageSink;
    rx.subjects.PublishSubject<ImageInfoExt> infoSink;

    public SquareImageController(
            rx.subjects.PublishSubject<SquareImage> imageSink,
            rx.subjects.PublishSubject<ImageInfoExt> infoSink,
            rx.subjects.BehaviorSubject<SquareImage> imageRelay,
            rx.subjects.BehaviorSubject<Integer> indexRelay,
            SortedSquareImageDataSet dataSet,
            SquareApi api,
            Taggable repository,
            AppConfig config,
            ToastHelper toastHelper,
            ResourceHelper resources) {
        this.dataSet = dataSet;
        this.api = api;
        this.repository = repository;
        this.config = config;
        this.toastHelper = toastHelper;
        this.resources = resources;
        this.imageRelay = imageRelay;
        this.indexRelay = indexRelay;
        this.imageSink = imageSink;
        this.infoSink = infoSink;
    }

    public rx.subjects.BehaviorSubject<Integer> pageRelay = rx.subjects.BehaviorSubject.create();

    /**
     * Stores the page before emitting it, so a subscriber that calls getPage from its handler
     * reads the new value.
     */
    public void setPage(int val) {
        page = val;
        pageRelay.onNext(val);
    }

    public Integer getPage() {
        return page;
    }

    public void reset() {
    }

    /**
     * Requests one image's details; when errorState is 220000 the result object is mapped by Gson
     * onto SquareImageInfo. Any exception inside the try becomes onFailure with the exception text
     * plus a toast, whether it comes from a malformed reply, a missing field or listener.onSuccess
     * itself.
     */
    public void fetchImageInfo(long userId, long imageId, final ImageInfoCallback listener) {
        api.fetchImageInfo(userId, imageId, new JsonResponseListener<Void>() {
            @Override
            public void onSuccess(String responseString, Object tag) {
                try {
                    super.onSuccess(responseString, tag);
                    JsonObject obj = new JsonParser().parse(responseString).getAsJsonObject();
                    // Only errorState 220000 counts as success. Any other value has already
                    // reached onError2, and so onFailure, through super.onSuccess.
                    if (obj.get("errorState").getAsLong() == 220000L) {
                        JsonObject result = obj.get("result").getAsJsonObject();
                        SquareImageInfo imageInfo = new Gson().fromJson(result.toString(), SquareImageInfo.class);
                        listener.onSuccess(imageInfo);
                    }
                } catch (Exception ex) {
                    listener.onFailure(ex.toString());
                    toastHelper.showToast("exception: " + ex.toString());
                }
            }

            @Override
            public void onSuccess(Void response, Object tag) {

            }

            @Override
            public void onError2(ApiError error, Object tag) {
                listener.onFailure(error.getMessage());
            }
        });
    }

    /**
     * Passes the group id as the user id and updates imageInfo in place from the fetched data. It
     * then stores the object through DataProvider and emits it on infoSink; failures are dropped
     * without notice.
     */
    public void refreshImageInfo(GroupInfo groupInfo, final ImageInfoExt imageInfo) {
        fetchImageInfo(groupInfo.getId(), imageInfo.getId(), new ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo img) {
                imageInfo.updateImageBySquareImageInfo(img);
                DataProvider.getInstance().updateImageInfo(imageInfo);
                infoSink.onNext(imageInfo);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    // 取消点赞
    public void cancelPraise(final SquareImage squareImage, final int index, final PraiseCallback callback) {
        api.cancelPraise(0, squareImage.id, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(String responseString, Object tag) {
                super.onSuccess(responseString, tag);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(responseString).getAsJsonObject();
                // On errorState 220000 the image is looked up by id in dataSet, so isPraise and
                // praiseNum change on the instance the list holds; a praiseNum of 5 becomes 4. Any
                // other errorState leaves the data untouched.
                if (json.get("errorState").getAsLong() == 220000L) {
                    SquareImage image  = dataSet.findImageById(squareImage.id);
                    image.isPraise = false;
                    image.praiseNum --;
                    callback.onSuccess();
                }
            }

            @Override
            public void onSuccess(Void response, Object tag) {
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                // The message stays empty when there is no network response. Otherwise the
                // response body bytes are decoded as UTF-8 and shown as a toast before onFailure
                // receives them.
                String message = "";
                if (error.networkResponse != null) {
                    message = AppUtils.bytesToUtf8String(error.networkResponse.data);
                    toastHelper.showToast(message);
                }
                callback.onFailure(message);
            }
        });
    }

    public void notifySelectedIndex(int position) {
        notifySelected(position);
    }

    /**
     * Emits the position before the image, so an imageRelay subscriber that reads indexRelay's
     * latest value already sees the new position. position must index an existing image in
     * dataSet.
     */
    private void notifySelected(int position) {
        indexRelay.onNext(position);
        imageRelay.onNext(dataSet.getImages().get(position));
    }

    // 删除广场图片
    public void deleteImage(final SquareImage image, final int removePosition, final DeleteCallback listener) {
        api.deleteImage(image.id, new JsonResponseListener<Void>() {
            @Override
            public void onSuccess(String responseString, Object tag) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject json = parser.parse(responseString).getAsJsonObject();
                    if (json.get("errorState").getAsLong() == 220000L) {
                        dataSet.removeImage(image);
                        // Picks the image to select after removal: normally the same index, which
                        // now holds the next image, or one less when the removed image was last.
                        // With 5 images, removing index 2 selects the new index 2 and removing
                        // index 4 selects 3. Removing the only image gives -1, which reports an
                        // empty list without selecting anything.
                        int position = removePosition;
                        if (dataSet.getImages().size() == removePosition) {
                            position --;
                        }

                        if (position >= 0) {
                            notifySelected(position);
                            listener.onDeleted(false);
                        } else {
                            listener.onDeleted(true);
                        }
                    } else {
                        // A non-success errorState carries its reason in description, which is
                        // both shown and passed to onFailure.
                        toastHelper.showToast(json.get("description").getAsString());
                        listener.onFailure(json.get("description").getAsString());
                    }
                } catch (Exception ex) {
                    // Parse errors and missing fields are reported with a fixed text instead of
                    // the exception.
                    listener.onFailure("server exception");
                }
            }

            @Override
            public void onSuccess(Void response, Object tag) {
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                Message msg = new Message();
                // Codes that AppUtils does not treat as server errors are reported as a connection
                // failure using the string resource. Server errors show the response body decoded
                // as UTF-8.
                if (!AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    toastHelper.showToastResource(R.string.server_connect_error);
                    listener.onFailure(resources.getStringById(R.string.server_connect_error));
                } else {
                    String message = AppUtils.bytesToUtf8String(error.networkResponse.data);
                    toastHelper.showToast(message);
                    listener.onFailure(message);
                }
            }
        });
    }

    /**
     * Copies the comment count onto the data set's own instance with the same id and signals
     * changeNotifier; an id not in the set is ignored.
     */
    public void updateCommentCount(SquareImage image) {
        SquareImage sourceImage = dataSet.findImageById(image.id);
        if (sourceImage != null) {
            sourceImage.commentNum = image.getComentsNum();
            dataSet.changeNotifier.onNext(0);
        }
    }

    /**
     * Passes 0 as the user id and merges the result into the data set. Whatever
     * dataSet.updateImage returns is emitted on imageSink, and then the info goes to the caller.
     */
    public void loadImageInfo(final SquareImage image, final ImageInfoCallback callback) {
        fetchImageInfo(0, image.id, new ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo imageInfo) {
                imageSink.onNext(dataSet.updateImage(imageInfo));
                callback.onSuccess(imageInfo);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void refreshImage(final SquareImage image) {
        fetchImageInfo(0, image.id, new ImageInfoCallback() {
            @Override
            public void onSuccess(SquareImageInfo imageInfo) {
                imageSink.onNext(dataSet.updateImage(imageInfo));
            }

            @Override
            public void onFailure(String message) {}
        });
    }

    // 广场图片点赞
    public void praise(final SquareImage squareImage, final int index, final PraiseCallback listener) {
        api.praiseImage(0, squareImage.id, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(String responseString, Object tag) {
                super.onSuccess(responseString, tag);
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(responseString).getAsJsonObject();
                long errorState = json.get("errorState").getAsLong();
                // Mirrors cancelPraise: on 220000 the held instance is marked praised and
                // praiseNum grows by one, for example from 4 to 5.
                if (errorState == 220000L) {
                    SquareImage image  = dataSet.findImageById(squareImage.id);
                    image.isPraise = true;
                    image.praiseNum ++;
                    listener.onSuccess();
                }
            }

            @Override
            public void onSuccess(Void response, Object tag) {
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                // The toast and onFailure get the body decoded as UTF-8, or an empty message when
                // there is no network response.
                String message = "";
                if (error.networkResponse != null)
                    message = AppUtils.bytesToUtf8String(error.networkResponse.data);
                toastHelper.showToast(message);
                listener.onFailure(message);
            }
        });
    }
}
