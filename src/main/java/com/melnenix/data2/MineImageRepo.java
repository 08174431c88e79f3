/*
 * Runs the user's own images feed (range 2) with a page counter instead of an anchor id. load
 * resets the counter to 1, fetches the first page by range and replaces the shared
 * SortedSquareImageDataSet. loadMore raises the counter and requests that page number through
 * loadImagePage, so it works even on an empty set. Responses are accepted when errorState is
 * 220000; result.list is bound to SquareImage objects, stored and passed to the optional callback,
 * with loadState 3/4 around load and 1/2 around loadMore.
 */
package com.melnenix.data2;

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

public class MineImageRepo extends SquareImageRepo {

    SortedSquareImageDataSet dataSet;
    SquareApi api;
    AppConfig config;

    public MineImageRepo(SquareApi api, AppConfig config, SortedSquareImageDataSet dataSet) {
        this.api = api;
        this.config = config;
        this.dataSet = dataSet;
    }

    @Override
    public List<SquareImage> getImages() {
        return dataSet.getImages();
    }

    //当前加载到的页码
    int page;

    @Override
    public void load(final LoadCallback callback) {
        // Reset before the request so the next loadMore asks for page 2.
        page = 1;
        loadState.onNext(3);
        //range=2 自己
        api.loadImagesByRange((int) config.pageSize, 2, new JsonResponseListener<Void>() {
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
                        String jsonString = jsonArray.toString();

                        Type type = new TypeToken<List<SquareImage>>() {
                        }.getType();
                        images = gson.fromJson(jsonString, type);
                    }
                    // Here the set is updated before the callback runs, so a callback that reads
                    // getImages already sees the new sorted list.
                    dataSet.setImages(images);
                    if (callback != null)
                        callback.onSuccess(images);
                    // Published last; a JSON-null list stores an empty set and passes an empty
                    // list on.
                    loadState.onNext(4);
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
                // Ends at 4 as on success, so observers see the load finish even when it fails.
                loadState.onNext(4);
            }
        });
    }

    @Override
    public void loadMore(final LoadCallback callback) {
        loadState.onNext(1);
        // Incremented before the request and undone on error (onError2, which an errorState other
        // than 220000 also reaches), so the next call asks for the same page again.
        page += 1;
        // After load, page is 1, so the first call asks for page 2 and the next for page 3.
        // SquareWebApi sends this with id 0 and range mine.
        api.loadImagePage(page, (int) config.pageSize, new JsonResponseListener<Void>() {
            @Override
            public void onSuccess(String string, Object extra) {
                // Exceptions end the load with state 2 and are reported through the callback.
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
                        // addImages merges and re-sorts; past the capacity of 420 the
                        // lowest-sorted images are dropped.
                        dataSet.addImages(images);
                        loadState.onNext(2);
                    }
                } catch (Exception ex) {
                    // State 2 goes out before the callback; ex.toString gives the exception class
                    // name and its message.
                    loadState.onNext(2);
                    if (callback != null)
                        callback.onError(ex.toString());
                }
            }

            @Override
            public void onResult(Void result, Object extra) {
            }

            @Override
            public void onError2(ApiError apiError, Object extra) {
                page -= 1;
                // The state is set before the callback, the reverse of the order in load's error
                // handler.
                loadState.onNext(2);
                String errorMsg = "";
                if (apiError.networkResponse != null) {
                    errorMsg = AppUtils.bytesToUtf8String(apiError.networkResponse.data);
                }
                if (callback != null)
                    callback.onError(errorMsg);
            }
        });
    }
}
