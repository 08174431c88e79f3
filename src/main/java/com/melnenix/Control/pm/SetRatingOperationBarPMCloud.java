/*
 * Rating bar for server-stored images whose sourceType yields an ImageInfoExt. changeRating sends
 * imageId, description and rating to "image/changeProperty" through HttpClient2. Only when the
 * reply has errorState 220000 does it update the local ImageInfoExt, save it through dataProvider,
 * and republish the wrapper on both subjects from the main thread. The private button opens and
 * closes the rating editor instead of emitting.
 */
package com.melnenix.Control.pm;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRatingOperationBarPMCloud extends SetRatingOperationBarPM {
    final private WebService webService;
    final private DataProvider dataProvider;

    public SetRatingOperationBarPMCloud(rx.subjects.BehaviorSubject<PhotoSource> infoBehaviorSubject,
                                        ResourceHelper resources, ImageActions imageActions,
                                        WebService webService, DataProvider dataProvider,
                                        PopupWindowManager popupWindowManager) {
        super(infoBehaviorSubject, resources, imageActions, popupWindowManager);
        this.webService = webService;
        this.dataProvider = dataProvider;
    }

    @Override
    public void changeRating(final PhotoSource wrapper, final int rating) {
        // Reads wrapper.imageInfo directly, so the wrapper must carry an ImageInfoExt.
        final ImageInfoExt info = wrapper.imageInfo;

        Map<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("imageId", String.valueOf(info.getId()));
        String describle = info.getDescription();
        // The description is added only when non-null, so the map never holds a null value.
        if (describle != null) {
            paramsMaps.put("describle", describle);
        }
        paramsMaps.put("rating", String.valueOf(rating));
        // 更新服务器有关图片的属性
        ApiRequest request = new ApiRequest("image/changeProperty", paramsMaps, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(String object, Object tag) {
                // errorState, result.updateTime and result.audioId are all read before errorState
                // is checked, so a reply missing any of them throws JSONException, which is only
                // printed, and info stays unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(object);
                    final int errorState = jsonObject.getInt("errorState");
                    JSONObject result = jsonObject.getJSONObject("result");
                    long updateTime = result.getLong("updateTime");
                    long audioId = result.getLong("audioId");

                    // Any other errorState leaves the image untouched and shows the user nothing.
                    if (errorState == 220000) {
                        info.rating = rating;
                        info.audioId = audioId;
                        info.updateTime = updateTime;
                        dataProvider.saveImageInfo(info);

                        // Posting to the main thread hands the updated wrapper to subscribers on
                        // the UI thread; pushing it into infoBehaviorSubject goes back through
                        // setImageInfo, so the icons redraw with the new rating.
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                changeRatingSubject.onNext(wrapper);
                                infoBehaviorSubject.onNext(wrapper);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The raw body is passed on to the parent listener after local handling, even when
                // parsing failed.
                super.onSuccess(object, tag);
            }

            // Left empty because all handling happens in the String overload above.
            @Override
            public void onSuccess(Void object, Object tag) {
            }

            @Override
            public void onError2(ApiError ex, Object tag) {
                // When AppUtils.isInRange accepts ex.getNetWorkCode(), the response body is shown as text.
                // Otherwise a generic connection error is shown.
                if (AppUtils.isInRange(ex.getNetWorkCode())) {
                    uiService.showMessage("(SetRatingOperationBarPMCloud 记住这个)\n" + AppUtils.bytesToUtf8String(ex.networkResponse.data));
                } else {
                    uiService.showErrorMessage(R.string.server_connect_error);
                }
            }
        }, null);// end of ApiRequest
        // Local state and both subjects change only in the success callback, so right after this
        // call modifyRating's refresh still shows the old rating.
        HttpClient2.getInstance().enqueue(request);
    }

    /**
     * Toggles the rating editor rather than emitting on privatePropertyClieckedSubject as the base
     * does.
     */
    @Override
    public void clickPrivateProperty() {
        toggleBarAndSetting();
    }

    @Override
    public boolean getPrivateEnable() {
        return true;
    }

    @Override
    public boolean getMoreTouchable() {
        return false;
    }

    public int getMoreSrc() {
        return R.drawable.more;
    }

    public int[] getResArray() {
        return ResourceHelper.seeIcons;
    }

}
