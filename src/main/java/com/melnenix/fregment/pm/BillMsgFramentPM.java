/*
 * Loads a paged list of bill records from one of two server endpoints and exposes it to a
 * RoboBinding view, together with refreshing and loading flags. init and onRefresh reset the page
 * number to 1 and call getCommentData. onLoad calls it with the page number left by the previous
 * success, so each successful response advances paging by one. The msgLock flag lets only one
 * request run at a time; it is set before enqueueing and cleared in both callbacks. Each row is
 * bound through BillMsgItemPresentationModel, which keeps a reference back to this model.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.BillEntity;
import com.melnenix.entity.MessageEntity;
import com.melnenix.update.async.MainThreadExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class BillMsgFramentPM extends AbstractPresentationModel {

    /**
     * Sent as pageSize with every request, so the first request asks for pageNo=1 and pageSize=12.
     */
    private static int MESSAGE_PAGE_SIZE = 12;
    private int mCurrentPageNo;
    List<BillEntity> mMessagesList = new ArrayList<>();
    boolean msgLock;
    boolean refreshing;
    boolean loading;
    public boolean isRight;

    /**
     * Item models read resources from this activity through getContext.
     */
    Activity activity;


    public BillMsgFramentPM(boolean isRight,Activity activity) {
        this.msgLock = false;
        this.refreshing = true;
        this.loading = false;
        this.isRight = isRight;
        this.activity = activity;

    }

    /**
     * The factoryMethod makes RoboBinding call createItemPresentationModel for each row, so every
     * item model receives this instance and can read isRight and the activity.
     */
    @ItemPresentationModel(factoryMethod = "createItemPresentationModel", value = BillMsgItemPresentationModel.class)
    public List<BillEntity> getMessageInfos() {
        return mMessagesList;
    }

    public BillMsgItemPresentationModel createItemPresentationModel() {
        return new BillMsgItemPresentationModel(this);
    }

    public void nextPageMessage() {
    }

    public void getCommentData() {
        // The refresh indicator is cleared at the start, even when the lock causes the request to
        // be skipped.
        setRefreshing(false);
        if (!msgLock) {
            msgLock = true;
            Map<String, String> parameters = new HashMap<>();
            String url;
            // isRight selects the expense list; otherwise the income list is requested.
            if (isRight) {
                url = "square/getExpendList";
            } else {
                url = "square/getIncomeList";
            }
            parameters.put("pageNo", String.valueOf(mCurrentPageNo));
            parameters.put("pageSize", String.valueOf(MESSAGE_PAGE_SIZE));
            Type infoEntityListType = new TypeToken<List<MessageEntity>>() {
            }.getType();
            HttpClient2.getInstance().enqueue(new ApiRequest(url, parameters, new JsonResponseListener<String>(String.class) {

                @Override
                public void onSuccess(String result, Object tag) {
                    if (result != null && !result.isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (jsonArray != null) {
                                try {
                                    String json = jsonArray.toString();
                                    Gson gson = new Gson();
                                    List<BillEntity> data = gson.fromJson(
                                            json, new TypeToken<List<BillEntity>>() {
                                            }.getType());

                                        // Page 1 replaces the list reference with the parsed list,
                                        // so a refresh drops the old rows; later pages append. For
                                        // example, after init the request carries pageNo=1, the
                                        // list becomes that response, and mCurrentPageNo becomes
                                        // 2, so the next onLoad asks for pageNo=2 and appends to
                                        // it.
                                        if (mCurrentPageNo == 1) {
                                            mMessagesList = data;
                                        } else {
                                            mMessagesList.addAll(data);
                                        }
                                } catch (Exception e) {

                                }
                            }
                            // This line runs only when the response parses as JSON and contains
                            // "list". A malformed response leaves the page number unchanged, so
                            // the same page is requested again.
                            mCurrentPageNo++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The rebind is posted to the main thread because this callback may arrive
                        // on another thread.
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshPresentationModel();
                            }
                        });
                    }
                    // The lock is cleared after success and error alike, so one failed request
                    // does not block later ones.
                    msgLock = false;
                    setRefreshing(false);
                }

                @Override
                public void onError2(ApiError error, Object tag) {
                    msgLock = false;
                    setRefreshing(false);
                }
            }, url));
        }
    }

    public void onRefresh() {
        // While a request is in flight, the refresh gesture only stops the indicator and does not
        // reset paging.
        if (msgLock) {
            setRefreshing(false);
            return;
        }
        mCurrentPageNo = 1;
        getCommentData();
    }

    public void onLoad() {
        getCommentData();
    }

    public Activity getContext() {
        return activity;
    }

    public boolean getLoading() {
        return loading;
    }

    public boolean getRefreshing() {
        return refreshing;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // The field changes at once, but the change notification is posted to the main thread.
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                presentationModelChangeSupport.firePropertyChange("loading");
            }
        });
    }

    public void setRefreshing(final boolean isRefreshing) {

        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike setLoading, this writes the field inside the posted task, so
                // getRefreshing returns the old value until that task runs.
                refreshing = isRefreshing;
                presentationModelChangeSupport.firePropertyChange("refreshing");
            }
        });
    }

    public void init() {
        mCurrentPageNo = 1;
        getCommentData();
    }

    public void refreshPresentationModel() {
        presentationModelChangeSupport.refreshPresentationModel();
    }
}
