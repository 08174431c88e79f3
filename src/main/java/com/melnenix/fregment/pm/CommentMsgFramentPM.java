/*
 * Loads a paged list of received or sent comments, binds it to a RoboBinding view, and handles the
 * actions on its rows: opening the commented image, deleting a comment and showing a reply box.
 * init and onRefresh reset paging to page 1, onLoad requests the next page, and msgLock lets only
 * one list request run at a time. Rows use CommentMsgItemPresentationModel, which
 * createItemPresentationModel builds with this model as its parent. The reply box is part of the
 * activity's own layout and is found with findViewById, so the activity must contain those views.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.entity.CommentMsgInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.MessageEntity;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.ImageCommentsActivity;
import com.melnenix.ui.SquareCommentActivity;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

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

public class CommentMsgFramentPM extends AbstractPresentationModel {


    /**
     * Sent as pageSize with every list request.
     */
    private static int MESSAGE_PAGE_SIZE = 12;
    private int mCurrentPageNo;
    List<CommentMsgInfo> mMessagesList = new ArrayList<>();
    /**
     * True while a list request is in flight. It is set before enqueueing and cleared in both
     * callbacks.
     */
    boolean msgLock = false;
    boolean isShowReply = false;
    boolean refreshing = true;
    boolean loading = false;
    /**
     * Chooses sent comments when true and received comments when false. It also decides which
     * owner is used when a group image is opened.
     */
    public boolean isRight;

    Activity activity;
    /**
     * Looked up on first use in showReply and then cached, together with the input manager.
     */
    EditText mReplyText;
    InputMethodManager inputMethodManager;


    public CommentMsgFramentPM(boolean isRight, Activity activity) {
        this.isRight = isRight;
        this.activity = activity;

    }

    @ItemPresentationModel(factoryMethod = "createItemPresentationModel", value = CommentMsgItemPresentationModel.class)
    public List<CommentMsgInfo> getMessageInfos() {
        return mMessagesList;
    }

    /**
     * position indexes mMessagesList directly, so it must be a valid row index.
     */
    public void onItemClick(int position){

        CommentMsgInfo item = mMessagesList.get(position);
        // A positive square id means the comment belongs to a square post; any other value opens
        // it as a comment on a group image.
        if(item.getSquareId()>0){
           showSquareComment(item);
        }else {

            showGroupComment(item);

        }

    }
    public CommentMsgItemPresentationModel createItemPresentationModel() {
        return new CommentMsgItemPresentationModel(this);
    }

    public void deleteComment(int position) {
        CommentMsgInfo item = mMessagesList.get(position);
        Map<String, String> parameters = new HashMap<>();
        // The server identifies the comment by its id, and the item itself is passed as the
        // request tag.
        parameters.put("id", String.valueOf(item.getId()));
        HttpClient2.getInstance().enqueue(new ApiRequest("comment/delComment", parameters, new JsonResponseListener<Void>(null) {

            @Override
            public void onSuccess(Void result, Object tag) {
                // the tag is the deleted comment
                mMessagesList.remove(tag);
                // The whole model is refreshed on the main thread so the list rebinds without the
                // removed row.
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        refreshPresentationModel();
                    }
                });
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                // a failed deletion leaves the list unchanged
            }
        }, item));
    }

    public void nextPageMessage() {
    }

    public void getCommentData() {
        // Refreshing is cleared at once, even when the lock causes the request to be skipped.
        setRefreshing(false);
        if (!msgLock) {
            msgLock = true;
            String url;
            // The branch tests !isRight, so false requests received comments and true requests
            // sent comments.
            if (!isRight) {
                url = "comment/getReceiveComments";
            } else {

                url = "comment/getSendComments";

            }
            Map<String, String> parameters = new HashMap<>();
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
                            // The list is cleared only after "list" was found, so a response
                            // without it leaves the rows unchanged. The same list object is kept,
                            // then refilled.
                            if (mCurrentPageNo == 1) {
                                mMessagesList.clear();
                            }
                            String json = jsonArray.toString();

                            if(json!=null){
                            Gson gson = new Gson();
                            List<CommentMsgInfo> data = gson.fromJson(
                                    json, new TypeToken<List<CommentMsgInfo>>() {
                                    }.getType());

                            mMessagesList.addAll(data);
                            }
                            // After a successful page 1, mCurrentPageNo becomes 2, so the next
                            // onLoad requests pageNo=2 and appends to the existing rows.
                            mCurrentPageNo++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        MainThreadExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshPresentationModel();
                            }
                        });
                    }
                    // The lock and both flags are reset whether or not the body was empty.
                    msgLock = false;
                    setRefreshing(false);
                    setLoading(false);
                }

                @Override
                public void onError2(ApiError error, Object tag) {
                    // Refreshing was already cleared when the request started, so only the lock
                    // and the loading flag are reset here.
                    msgLock = false;
                    setLoading(false);
                }
            }, url));
        }
    }

    public void onRefresh() {
        // While a request runs, a pull-to-refresh only stops the indicator and does not reset
        // paging.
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
                // The field is written inside the main-thread task, so getRefreshing returns the
                // old value until that task runs.
                refreshing = isRefreshing;
                presentationModelChangeSupport.firePropertyChange("refreshing");
            }
        });
    }

    public void init() {
        mCurrentPageNo = 1;
        getCommentData();
    }

    /**
     * @return the isShowReply
     */
    public boolean getShowReplyView() {
        return isShowReply;
    }

    public int getShowMask() {
        // Returns VISIBLE while the reply box is shown and GONE otherwise.
        return isShowReply ? 0 : View.GONE;
    }

    /**
     * @param isShowReply the isShowReply to set
     */
    public void setShowReply(boolean isShowReply) {
        this.isShowReply = isShowReply;

        // The whole model is refreshed rather than one property, so both getShowReplyView and
        // getShowMask are read again.
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                refreshPresentationModel();

            }
        });

    }

    public void onTouchMask() {
        // Only the flag changes here; the reply layout keeps the visibility that showReply gave
        // it.
        setShowReply(false);
    }

    public void showReply(CommentMsgInfo usermessage) {

        if (mReplyText == null) {
            mReplyText = (EditText) activity.findViewById(R.id.replyText);
        }
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // The layout is made visible before focus and the soft keyboard are requested, because a
        // view that is gone cannot take focus.
        activity.findViewById(R.id.comment_reply_layout).setVisibility(View.VISIBLE);
        mReplyText.requestFocus();
        inputMethodManager.showSoftInput(mReplyText, 0);
        mReplyText.setHint("@" + usermessage.getUserName() + ":");
        // The replied-to comment is stored as the field's tag, so the target comment travels with
        // the input field.
        mReplyText.setTag(usermessage);
        setShowReply(true);
    }
    public void showGroupComment(CommentMsgInfo imageInfo){

        ImageInfoExt item = new ImageInfoExt();
        item.setId(imageInfo.getImageId());
        item.setSubjectId(imageInfo.getGroupId());
        // For sent comments the image owner is the comment's user id; for received comments it is
        // the current user.
        if(isRight) {
         item.setOwner(imageInfo.getUserId());
        }else {
            item.setOwner(UILApplication.getCurrentUserId());
        }
        Intent intent = new Intent(activity, ImageCommentsActivity.class);
        // Only id, group and owner are set on the image passed under the "groupImageInfo" extra.
        intent.putExtra("groupImageInfo", item);
        activity.startActivity(intent);

    }
    public void showSquareComment(CommentMsgInfo imageInfo){

        SquareImage image = new SquareImage();
        // The square screen receives the square id and the image id under the "image" extra.
        image.id = imageInfo.getSquareId();
        image.imageId = imageInfo.getImageId();

        Intent intent = new Intent(activity, SquareCommentActivity.class);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    public String getReplyText() {
        return "";
    }

    public void sendReply(){
    }

    public void refreshPresentationModel() {
        presentationModelChangeSupport.refreshPresentationModel();
    }
}
