package com.melnenix.dm;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a server list page by page. fetch sets the request; refresh asks for page 1 again and
 * loadMore for the page after the last one loaded. A reply with errorState 220000 carries the total
 * in result.count and the page's items in result.list.
 */
public class PagedFetcher<T> {

    public interface PageListener<T> {
        void onError(String message, int error);

        void onSuccess(List<T> data, int page, int total, boolean toEnd);
    }

    private Map<String, String> params;
    private String path;
    private int pageSize;
    private Type type;
    private int loadedPage = 0;

    public void fetch(Map<String, String> params, String path, int pageSize, Type type) {
        this.params = params;
        this.path = path;
        this.pageSize = pageSize;
        this.type = type;
    }

    public void refresh(PageListener<T> listener) {
        load(1, listener);
    }

    public void loadMore(PageListener<T> listener) {
        load(loadedPage + 1, listener);
    }

    private void load(final int page, final PageListener<T> listener) {
        Map<String, String> pageParams = new HashMap<String, String>(params);
        pageParams.put("pageNo", page + "");
        pageParams.put("pageSize", pageSize + "");
        HttpClient2.getInstance().enqueue(new ApiRequest(path, pageParams, new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(String response, Object tag) {
                JsonObject root = new JsonParser().parse(response).getAsJsonObject();
                int errorState = root.get("errorState").getAsInt();
                if (errorState != 220000) {
                    listener.onError(root.has("description") ? root.get("description").getAsString() : "", errorState);
                    return;
                }
                JsonObject result = root.get("result").getAsJsonObject();
                int total = result.get("count").getAsInt();
                List<T> data = new Gson().fromJson(result.get("list"), type);
                loadedPage = page;
                listener.onSuccess(data, page, total, page * pageSize >= total);
            }

            @Override
            public void onFailure(ApiError error, Object tag) {
                listener.onError(error.getMessage(), error.getNetWorkCode());
            }
        }, null));
    }
}
