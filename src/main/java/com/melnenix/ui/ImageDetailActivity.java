/*
 * Shows details of one image: file size, dimensions, creation time and owner, with a delete
 * confirmation. readIntent takes the ids from the intent and requests the image info, and the
 * reply fills the text views through MSG_LOAD_INFO on the handler. With show_del, the owner comes
 * from cached group members or from a friend-info request. Without it, the current user is shown.
 * While the screen is started it listens to DataProvider: a refresh fetches the info again, and
 * removal of this group opens a non-cancelable dialog whose OK button leads to GroupsActivity.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.ImageInfoExtEx;
import com.melnenix.ui.pm.ImageDetailActivityPM;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class ImageDetailActivity extends AbstractActivity implements View.OnClickListener,
        DataProvider.RefreshListener, DataProvider.GroupListener {
    private Context activityContext;
    private DisplayImageOptions imageOptions;

    private TextView lengthText;
    private TextView sizeText;
    private TextView timeText;
    private LinearLayout deleteLayout;
    private LinearLayout publishLayout;
    private TextView ownerNameText;
    private ImageView ownerAvatar;
    private TextView publishText;

    ImageInfoExt imageInfo;
    FriendData friend;
    long imageId = 0;
    long groupId= 0;
    long groupCreatorId = 0;
    long userId = 0;
    /**
     * From the show_del extra. It decides whether the image's owner or the current user is shown,
     * and which delete rule applies.
     */
    boolean showDelete = false;
    ImageDetailActivityPM presenter;
    ConfirmDialog deleteDialog;
    /**
     * Codes for the handler. MSG_TOAST_ERROR and MSG_ERROR both just toast the text in msg.obj.
     */
    private final int MSG_LOAD_INFO = 1;
    private final int MSG_TOAST_ERROR = 2;
    private final int MSG_CIRCLE_DISSOLVED = 3;
    private final int MSG_GO_GROUPS = 4;
    private final int MSG_REMOVED_FROM_CIRCLE = 5;
    private final int MSG_FRIEND_INFO = 6;
    private final int MSG_ERROR = 7;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Overrides dispatchMessage, so every message goes straight to this switch instead of
        // through handleMessage.
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_LOAD_INFO: {
                    // Dimensions are shown as width x height; for example, 1920 and 1080 give
                    // 1920x1080.
                    lengthText.setText(AppUtils.formatFileSize(imageInfo.lenth));
                    sizeText.setText(imageInfo.width + "x" + imageInfo.height);
                    timeText.setText(AppUtils.formatDate(imageInfo.getCreatTime()));
                    // The owner lookup matters only when show_del is set. If the owner is not
                    // among cached group members, it is fetched as friend info and shown through
                    // MSG_FRIEND_INFO. Without show_del, initViews already shows the current
                    // user.
                    GroupPepoleInfo peopleInfo = DataProvider.getInstance().getGroupPeople(groupId, imageInfo.owner);
                    if (showDelete && peopleInfo != null) {
                        ownerNameText.setText(peopleInfo.getNickName());
                        showOwnerAvatar(peopleInfo.getHeadPic(), peopleInfo.getHeadPicURL());
                    } else if (showDelete && peopleInfo == null) {
                        loadFriendInfo(imageInfo.owner);
                    }
                }
                break;
                case MSG_FRIEND_INFO:
                    // friend was stored by loadFriendInfo just before this message was sent.
                    ownerNameText.setText(friend.getNickName());
                    showOwnerAvatar(friend.getHeadPic(), friend.getHeadPicURL());
                break;
                case MSG_TOAST_ERROR: {
                    ToastUtil.showToastOnUiThread(activityContext, (String) msg.obj, Toast.LENGTH_SHORT);
                }
                break;
                case MSG_ERROR:{
                    ToastUtil.showToastOnUiThread(activityContext, (String) msg.obj, Toast.LENGTH_SHORT);
                }
                break;
                case MSG_CIRCLE_DISSOLVED: {
                    String circleName = getString(R.string.circle_had_dissolve);
                    String tile = getString(R.string.exit_current_interface);
                    showExitDialog(circleName, tile);
                }
                break;
                case MSG_REMOVED_FROM_CIRCLE: {
                    String circleName = getString(R.string.remove_out_circle);
                    String tile = getString(R.string.exit_current_interface);
                    showExitDialog(circleName, tile);
                }
                break;
                case MSG_GO_GROUPS: {
                    Intent intent = new Intent(activityContext, GroupsActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
                default:
                break;
            }
        }
    };

    /**
     * Requests the owner's profile by friendId. On success it stores the profile in friend and
     * signals MSG_FRIEND_INFO. On failure it posts MSG_ERROR with the server's text or a generic
     * message.
     */
    private void loadFriendInfo(long userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("friendId", String.valueOf(userId));
        ApiRequest request = new ApiRequest("friend/getFriendInfo", params, new JsonResponseListener<FriendData>(FriendData.class) {

                    @Override
                    public void onSuccess(FriendData friendData, Object object) {
                        friend = friendData;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_FRIEND_INFO);
                        }
                    }

                    @Override
                    public void onSuccess(String json, Object object) {
                        super.onSuccess(json, object);
                        // Logs the raw JSON with the tag before the superclass handles it.
                        Logger.errorWithTag("abc", "response"+ json);
                    }
                    @Override
                    public void onError2(ApiError error, Object object) {
                        Message message = new Message();
                        if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
                            message.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                        }else {
                            message.obj = activityContext.getResources().getString(R.string.server_connect_error);
                        }
                        message.what = MSG_ERROR;
                        handler.sendMessage(message);
                    }
                }, null);
        HttpClient2.getInstance().enqueue(request);
    }
    private void loadImageInfo(long groupId, long id) {
        // A positive groupId becomes the request's task name. Zero or the -1 default gives null.
        String taskName =  groupId > 0 ? String.valueOf(groupId): null;
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", String.valueOf(groupId));
        params.put("imageId", String.valueOf(id));
        // userId comes from the intent extra, with 0 as the default.
        params.put("userId", String.valueOf(userId));
        ApiRequest request = new ApiRequest("image/getImageInfo.do", params, new JsonResponseListener<JsonObject>(JsonObject.class) {

                    @Override
                    public void onSuccess(JsonObject result, Object object) {
                        // A null result leaves imageInfo unset and sends nothing, so the text
                        // views keep their layout values.
                        if(result != null) {
                            imageInfo = new ImageInfoExtEx(result);
                            handler.sendEmptyMessage(MSG_LOAD_INFO);
                        }
                    }

                    @Override
                    public void onError2(ApiError error, Object object) {
                        Message message = new Message();
                        if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
                            message.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                        }else {
                            message.obj = getResources().getString(R.string.server_connect_error);
                        }
                        message.what = MSG_TOAST_ERROR;
                        handler.sendMessage(message);
                    }
                }, taskName);
        HttpClient2.getInstance().enqueue(request);

    }

    private void showOwnerAvatar(long headPic, String headPicURL) {
        // The avatar loads only for a positive headPic id; 0 or less keeps the layout image.
        if (headPic > 0) {
            ImageLoader.getInstance().displayImage(headPicURL, ownerAvatar, imageOptions);
        }
    }
    /**
     * The first argument becomes the title and the second the message. The dialog cannot be
     * cancelled, so OK is the only way out, and it goes through MSG_GO_GROUPS to open
     * GroupsActivity and finish.
     */
    private void showExitDialog(String circleName, String tile) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.PopupTheme);
        alertDialog.setTitle(circleName);
        alertDialog.setMessage(tile);
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                handler.sendEmptyMessage(MSG_GO_GROUPS);
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void readIntent() {
        // Defaults are -1 for the image, group and creator ids, 0 for userId and false for
        // show_del.
        imageId = getIntent().getLongExtra("imageid", -1);
        groupId = getIntent().getLongExtra("groupId", -1);
        userId = getIntent().getLongExtra("userId", 0);
        groupCreatorId = getIntent().getLongExtra("groupCreater" , -1);
        showDelete = getIntent().getBooleanExtra("show_del", false);
        // finish() does not end onCreate, so initViews still runs afterwards. A missing
        // groupId stays -1 and is still sent with the request.
        if (imageId == -1) {
            finish();
        } else {
            loadImageInfo(groupId, imageId);
        }
    }

    /**
     * Binds views and decides whether the delete action is visible. It needs showDelete and
     * groupCreatorId, which readIntent sets.
     */
    private void initViews() {
        deleteLayout = (LinearLayout) findViewById(R.id.delete_image);
        lengthText = (TextView) findViewById(R.id.tv_set_image_length);
        sizeText = (TextView) findViewById(R.id.tv_set_image_size);
        timeText = (TextView) findViewById(R.id.tv_set_image_time);
        ownerNameText = (TextView) findViewById(R.id.tv_owner_nickname);
        ownerAvatar = (ImageView) findViewById(R.id.iv_owner_headpic);
        publishText = (TextView)findViewById(R.id.tv_publish);
        publishLayout = (LinearLayout) findViewById(R.id.publish_layout);

        if (showDelete) {
            // With show_del, delete stays visible when the current user is the supplier or the
            // group creator. For example, supplier 12 and creator 30 keep it for user 30 and hide
            // it for user 40.
            if ((getIntent().getLongExtra("supplier", 0) != UILApplication.getCurrentUser().getId()) && groupCreatorId != UILApplication.getCurrentUser().getId()) {
                deleteLayout.setVisibility(View.GONE);
            }
        } else {
            // Without show_del, the current user is shown as owner, the publish rows are hidden,
            // and only the supplier sees delete.
            ownerNameText.setText(UILApplication.getCurrentUser().getNickName());
            showOwnerAvatar(UILApplication.getCurrentUser().getHeadPic(),UILApplication.getCurrentUser().getHeadPicURL());
            publishText.setVisibility(View.GONE);
            publishLayout.setVisibility(View.GONE);

            if (getIntent().getLongExtra("supplier", 0) != UILApplication.getCurrentUserId()) {
                deleteLayout.setVisibility(View.GONE);
            }
        }
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Fetches the image info again; the reply redraws the views through MSG_LOAD_INFO.
        loadImageInfo(groupId, imageId);
    }

    @Override
    public void onGroupSaved(GroupInfo g) {

    }

    @Override
    public void onGroupRemoved(GroupInfo item, int removeWhy) {
        // Acts only for this screen's group. removeWhy 1 opens the dissolved dialog, 2 opens the
        // removed dialog, and other values do nothing.
        if (item.getId() == groupId) {
            if (removeWhy == 1) {
                handler.sendEmptyMessage(MSG_CIRCLE_DISSOLVED);
            } else if (removeWhy == 2) {
                handler.sendEmptyMessage(MSG_REMOVED_FROM_CIRCLE);
            }
        }
    }

    @Override
    public void onGroupPeopleChanged() {

    }

    @Override
    public void onGroupAdded(GroupInfo group) {

    }

    @Override
    public void onGroupUpdated(GroupInfo group) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_image:
                confirmDelete();
                break;
            default:
                break;
        }
    }
    /**
     * When AppPrefs.isGuestUser() is true, only a prompt appears. Otherwise, choice 0 returns
     * RESULT_OK to the caller and closes the screen. This screen itself sends no delete request.
     */
    private void confirmDelete() {
        if(AppPrefs.isGuestUser()){
            showGuestPrompt(getString(R.string.guest_prompt_delete_img_content));
        } else {
            deleteDialog = new ConfirmDialog(activityContext, getString(R.string.control_delete_image),
                    getString(R.string.control_delete_image_desc));
            deleteDialog.setResultListener(new ConfirmDialog.OnResultListener() {
                @Override
                public void onResult(final int which) {
                    // Choice 1 only dismisses the dialog; any other value is ignored.
                    if(which == 0){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else if(which==1){
                        deleteDialog.dismiss();
                    }
                }
            });
            deleteDialog.show();
            deleteDialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter =  new ImageDetailActivityPM(this, 5);
        inflateView(R.layout.image_detail, presenter);
        activityContext = this;
        // Avatar options: user_48 is shown while loading and on failure, and images are cached in
        // memory and on disk and decoded as RGB_565.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_48)
                .showImageOnFail(R.drawable.user_48)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Order matters: the intent extras must be read before initViews sets visibility
        // from them.
        readIntent();
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        DataProvider.getInstance().addGroupListener(this);
        DataProvider.getInstance().addRefreshListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removal is skipped when DataProvider.isNotCreated() reports true.
        if(!DataProvider.isNotCreated()) {
            DataProvider.getInstance().removeGroupListener(this);
            DataProvider.getInstance().removeRefreshListener(this);
        }
    }

}
