/*
 * Keeps the all-images feed (range 1) in a shared SortedSquareImageDataSet. load fetches the first
 * page and replaces the set's contents; loadMore fetches the page after the set's last image and
 * merges it in. Both parse the same JSON envelope, treat errorState 220000 as success, bind
 * result.list to SquareImage objects and pass them to the optional LoadCallback. Progress goes out
 * on the inherited loadState subject: load moves through 3 and 4, loadMore through 1 and 2.
 * loadMore needs a non-empty set, because an empty one makes it stop before any request.
 */
package com.melnenix.data2;

import android.util.Log;

import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.SquareImage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AllImageRepo extends SquareImageRepo {

    /**
     * Passed in by the caller, so every stored page lands in the caller's set. setImages and
     * addImages swap the set's list for a new one, so a list obtained earlier from getImages goes
     * stale.
     */
    SortedSquareImageDataSet dataSet;
    SquareApi api;
    /**
     * Only the static pageSize is read through this reference; its long value 60 is cast to int
     * for the request.
     */
    AppConfig config;

    public AllImageRepo(SquareApi api, AppConfig config, SortedSquareImageDataSet dataSet) {
        this.api = api;
        this.config = config;
        this.dataSet = dataSet;
    }

    @Override
    public List<SquareImage> getImages() {
        return dataSet.getImages();
    }

    @Override
    public void load(final LoadCallback callback) {
        // Published before the request is queued; a 220000 response or onError2 later moves it to
        // 4.
        loadState.onNext(3);
        //range=1 全部
        api.loadImagesByRange((int) config.pageSize, 1, new JsonResponseListener<Void>(null) {

            @Override
            public void onSuccess(String string, Object extra) {
                super.onSuccess(string, extra);
                List<SquareImage> images = new ArrayList<>();
                Gson gson = new Gson();
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(string).getAsJsonObject();
                //解析
                if (jsonObject.get("errorState").getAsLong() == 220000) {
                    JsonObject resultObj = jsonObject.get("result").getAsJsonObject();
                    //算是拿到了数据
                    if (!resultObj.get("list").isJsonNull()) {
                        JsonArray jsonArray = resultObj.get("list").getAsJsonArray();
                        // The array is turned back into text so Gson can bind it with a TypeToken,
                        // which keeps the List<SquareImage> element type that erasure would
                        // otherwise lose.
                        String jsonString = jsonArray.toString();

                        Type type = new TypeToken<List<SquareImage>>() {
                        }.getType();
                        images = gson.fromJson(jsonString, type);
                    }
                    // If result.list was JSON null, images is still the empty list made above, so
                    // the callback gets an empty list and setImages empties the set. The callback
                    // sees the response order, because setImages sorts a copy, not this list.
                    if (callback != null)
                        callback.onSuccess(images);
                    dataSet.setImages(images);
                    loadState.onNext(4);
                }
            }

            @Override
            public void onResult(Void result, Object extra) {
            }

            @Override
            public void onError2(ApiError apiError, Object extra) {
                // Error text is the failed response body decoded as UTF-8, or an empty string when
                // there is no network response.
                String errorMsg = "";
                if (apiError.networkResponse != null) {
                    errorMsg = AppUtils.bytesToUtf8String(apiError.networkResponse.data);
                }
                if (callback != null)
                    callback.onError(errorMsg);
                loadState.onNext(4);
            }
        });
    }

    @Override
    public void loadMore(final LoadCallback callback) {
        // getLastImage returns null on an empty set: then there is nothing to page after, and
        // load-more ends at once.
        SquareImage lastImage = dataSet.getLastImage();
        // An empty set still publishes 1 and then 2, so observers see a started and a finished
        // load-more.
        loadState.onNext(1);
        if (lastImage == null) {
            loadState.onNext(2);
            return;
        }
        // The id of the last image in the set's sort order anchors the next page; page size and
        // range are the same as in load.
        api.loadImagesFromId(lastImage.getId(), (int) config.pageSize, 1, new JsonResponseListener<Void>(null) {

            @Override
            public void onSuccess(String string, Object extra) {
                try {
                    super.onSuccess(string, extra);
                    List<SquareImage> images = new ArrayList<>();
                    Gson gson = new Gson();
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = jsonParser.parse(string).getAsJsonObject();
                    //解析
                    if (jsonObject.get("errorState").getAsLong() == 220000) {
                        JsonObject resultObj = jsonObject.get("result").getAsJsonObject();
                        //算是拿到了数据
                        if (!resultObj.get("list").isJsonNull()) {
                            JsonArray jsonArray = resultObj.get("list").getAsJsonArray();
                            String jsonString = jsonArray.toString();

                            Type type = new TypeToken<List<SquareImage>>() {
                            }.getType();
                            images = gson.fromJson(jsonString, type);
                        }
                        if (callback != null)
                            callback.onSuccess(images);
                        // Merged rather than replaced; addImages re-sorts and drops the
                        // lowest-sorted images once the total passes the set's capacity of 420.
                        dataSet.addImages(images);
                        loadState.onNext(2);
                    }
                } catch (Exception ex) {
                    // String.valueOf turns a null message into the text "null". The exception is
                    // reported to the callback and loadState is set to 2.
                    Log.e("SquareImageRepoSquare", String.valueOf(ex.getMessage()));
                    // The callback receives the raw response text, not the exception message.
                    if (callback != null)
                        callback.onError(string);
                    loadState.onNext(2);
                }
            }

            @Override
            public void onResult(Void result, Object extra) {
            }

            @Override
            public void onError2(ApiError apiError, Object extra) {
                String errorMsg = "";
                if (apiError.networkResponse != null) {
                    errorMsg = AppUtils.bytesToUtf8String(apiError.networkResponse.data);
                }
                if (callback != null)
                    callback.onError(errorMsg);
                loadState.onNext(2);
            }
        });
    }
}
