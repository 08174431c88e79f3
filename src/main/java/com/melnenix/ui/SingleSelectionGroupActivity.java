/*
 * Lets the user choose one group and share either one image or a batch of images to it on the
 * server. readIntentData loads all groups sorted with GroupInfoSortComparator and reads the TYPE
 * extra to choose single or batch mode. initViews then shows the groups in a list with a letter
 * side bar. On confirm, the chosen group id goes to shareImage or shareImages, which enqueue an
 * ApiRequest on HttpClient2. Their callbacks update DataProvider and post success or failure to a
 * Handler that shows a toast and sets the result.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melnenix.adapter.GroupListAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.GroupInfoSortComparator;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.pm.LoadingView;
import com.melnenix.ui.pm.SingleSelectionGroupActivityPM;
import com.melnenix.view.GroupDetailsView;
import com.melnenix.view.SideBar;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleSelectionGroupActivity extends AbstractActivity implements LoadingView {
    private GroupListAdapter adapter;

    /**
     * The OK button runs the share for the current selection.
     */
    @Override
    public void onConfirm() {
        confirmSelection();
    }

    /**
     * The back action from the presentation model behaves like the system Back key.
     */
    @Override
    public void onBack() {
        onBackPressed();
    }

    /**
     * Created in onCreate with this activity as its LoadingView, so that onConfirm and onBack come
     * back here.
     */
    SingleSelectionGroupActivityPM pm;

    private Context context;

    private List<GroupInfo> groups;

    private long selectedGroupId = 0;
    /**
     * Single-image mode only: filled from the ImageId, Rating, Desc and AudioId extras.
     */
    long imageId;
    int rating;
    String description;
    long audioId;
    private List<ImageInfoExt> imageInfos = new ArrayList<>();

    private TextView captionView;

    private ListView groupListView;

    private SideBar sideBar;
    private TextView toastView;

    /**
     * Batch mode only: parallel lists built in the same order as imageInfos, so index i in each
     * refers to the same image.
     */
    List<Long> imageIds = new ArrayList<>();
    List<Integer> ratings = new ArrayList<>();
    List<String> descriptions = new ArrayList<>();
    List<Long> audioIds = new ArrayList<>();
    /**
     * Chosen from the TYPE extra; picks shareImages over shareImage in confirmSelection.
     */
    public boolean imagesShare = false;

    /**
     * Message codes sent by the network callbacks to the handler.
     */
    private final int msgSuccess = 1;
    private final int msgFailure = 2;

    /**
     * Built when the activity is constructed on the main thread, so messages posted from network
     * callbacks are handled there and can show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgSuccess:
                    ToastUtil.showToastOnUiThread(context, getString(R.string.control_share_success), 0);
                    finishWithSuccess();
                    break;
                case msgFailure:
                    // A failure without text still shows the failed string with an empty reason
                    // after the colon.
                    String error_string = (String) msg.obj;
                    if (error_string == null)
                        error_string = "";
                    ToastUtil.showToastOnUiThread(context, getString(R.string.control_share_failed) + ":" + error_string, 0);
                    // finishWithFailure only sets RESULT_CANCELED and does not call finish, so the
                    // picker stays open and the user can try again.
                    finishWithFailure();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Reads the response's result object into an ImageInfoExt and stores it. A parse error is
     * printed and the store is skipped, but the group detail view is still flagged for refresh.
     */
    private void saveImageFromResponse(String response) {
        try {
            JSONObject root = new JSONObject(response);
            ImageInfoExt ext = new ImageInfoExt(root.getJSONObject("result"));
            DataProvider.getInstance().updateImageInfoAndNotify(ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GroupDetailsView.needRefresh = true;
    }

    /**
     * 分享图片
     *
     * @param imageId     图片ID
     * @param groupId     分组ID
     * @param rating      星级
     * @param description 描述
     * @param audioId     音频ID
     */
    private void shareImage(String imageId, String groupId, int rating, String description, long audioId) {
        // The request carries imageId, groupId and a fixed isPrimaryAudio of "1".
        Map<String, String> values = new HashMap<String, String>();
        values.put("imageId", imageId);
        values.put("groupId", groupId);
        values.put("isPrimaryAudio", "1");
        ApiRequest request = new ApiRequest("group/shareImage", values,
                new JsonResponseListener<Void>(null) {
                    @Override
                    public void onSuccess(String json, Object extra) {
                        saveImageFromResponse(json);
                        super.onSuccess(json, extra);
                    }

                    @Override
                    public void onSuccess(Void response, Object extra) {
                        handler.sendEmptyMessage(msgSuccess);
                    }

                    @Override
                    public void onError2(ApiError error, Object extra) {
                        Message msg = new Message();
                        // The error body is shown as UTF-8 text only when AppUtils.isServerErrorCode
                        // accepts error.getNetWorkCode(). Otherwise the generic server error string is shown.
                        if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                            msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                        } else {
                            msg.obj = getResources().getString(R.string.server_connect_error);
                        }
                        msg.what = msgFailure;
                        handler.sendMessage(msg);
                    }
                }, null);
        HttpClient2.getInstance().enqueue(request);
    }

    /**
     * 分享图片列表
     *
     * @param imageIds     图片ID列表
     * @param groupId      分组ID
     * @param ratings      星级列表
     * @param descriptions 描述列表
     * @param audioIds     音频列表
     */
    private void shareImages(List<Long> imageIds, long groupId, List<Integer> ratings, List<String> descriptions, List<Long> audioIds) {
        // A null or empty list sends nothing and posts no message, so the screen stays as it is.
        if (null != imageIds && !imageIds.isEmpty()) {
            Map<String, String> values = new HashMap<String, String>();
            Map<String, List<String>> lists = new HashMap<String, List<String>>();
            List<String> imageIdStringList = new ArrayList<String>();
            for (Long imageId : imageIds) {
                imageIdStringList.add(String.valueOf(imageId));
            }

            // Image ids go as a list parameter via setParams, and groupId as a plain value.
            lists.put("imageId", imageIdStringList);
            values.put("groupId", String.valueOf(groupId));
            // The group id is also passed as the request's extra object, and onSuccess parses it
            // back, e.g. 42 becomes "42" and then 42L.
            ApiRequest request = new ApiRequest("group/shareImages", values,
                    new JsonResponseListener<JsonArray>(JsonArray.class) {
                        @Override
                        public void onSuccess(JsonArray response, Object extra) {
                            long groupId = Long.valueOf((String) extra);
                            // A null array skips the local insert but still counts as success.
                            if (null != response) {
                                List<ImageInfoExt> images = new ArrayList<>();
                                for (int i = 0; i < response.size(); i++) {
                                    JsonObject json = response.get(i).getAsJsonObject();
                                    ImageInfoExt image = new ImageInfoExt(json);
                                    images.add(image);

                                }
                                DataProvider.getInstance().insertImageInfos(groupId, images);
                            }
                            GroupDetailsView.needRefresh = true;
                            handler.sendEmptyMessage(msgSuccess);
                        }

                        @Override
                        public void onError2(ApiError error, Object extra) {
                            Message msg = new Message();
                            if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                                msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                            } else {
                                msg.obj = getResources().getString(R.string.server_connect_error);
                            }
                            msg.what = msgFailure;
                            handler.sendMessage(msg);
                        }
                    }, String.valueOf(groupId));
            // The list parameters are attached after construction and before enqueue, so the image
            // ids are part of the request that is sent.
            request.setParams(lists);
            HttpClient2.getInstance().enqueue(request);
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        captionView = (TextView) findViewById(R.id.tv_caption);

        groupListView = (ListView) findViewById(R.id.picker_group_list);
        // The adapter wraps the groups list loaded in readIntentData, so that method must run
        // first.
        adapter = new GroupListAdapter(SingleSelectionGroupActivity.this, groups);
        sideBar = (SideBar) findViewById(R.id.picker_contact_sidebar);
        toastView = (TextView) findViewById(R.id.picker_contact_toast_tv);

        sideBar.setHintView(toastView);
        sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // The arrow entries jump to the first or last group; any other letter moves to the
                // adapter's section for its first character, and -1 means no match, so the list
                // stays put.
                if (letter.contains("↑"))
                    groupListView.setSelection(0);
                else if (letter.contains("↓"))
                    groupListView.setSelection(groups.size() - 1);
                else {
                    int position = adapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        groupListView.setSelection(position);
                    }
                }
            }
        });
        groupListView.setAdapter(adapter);

    }

    /**
     * 读取Intent里面的数据
     */
    private void readIntentData() {
        // The list is sorted in place, so the adapter sees it in comparator order.
        groups = DataProvider.getInstance().getAllGroups();
        Collections.sort(groups, new GroupInfoSortComparator());
        // A missing TYPE extra throws NullPointerException here. A TYPE matching neither branch
        // leaves single-image mode with imageId 0.
        String type = getIntent().getStringExtra("TYPE");
        if (type.equals("IMAGES_SHARE")) {
            imagesShare = true;
            // The extra may be missing, leaving imageInfos null and the id lists empty, so
            // shareImages later sends nothing.
            imageInfos = getIntent().getParcelableArrayListExtra("NEW_IMAGE_INFO_LIST");
            if (null != imageInfos && imageInfos.size() > 0) {
                for (int i = 0; i < imageInfos.size(); i++) {
                    imageIds.add(imageInfos.get(i).id);
                    ratings.add(imageInfos.get(i).rating);
                    descriptions.add(imageInfos.get(i).description);
                    audioIds.add(imageInfos.get(i).audioId);
                }
            }
        } else if (type.equals("IMAGE_SHARE")) {
            imagesShare = false;
            // Missing numeric extras default to 0.
            imageId = getIntent().getLongExtra("ImageId", 0);
            rating = getIntent().getIntExtra("Rating", 0);
            description = getIntent().getStringExtra("Desc");
            audioId = getIntent().getLongExtra("AudioId", 0);
        }
    }

    protected void confirmSelection() {
        // Zero means no group is selected, so a toast asks the user to pick one and nothing is
        // sent.
        long groupId = adapter.getLastSelectedId();
        if (groupId == 0) {
            ToastUtil.showToastOnUiThread(SingleSelectionGroupActivity.this, getString(R.string.select_group), 0);
        } else if (imagesShare) {
            shareImages(imageIds, groupId, ratings, descriptions, audioIds);
        } else {
            // Ids are turned into strings by concatenation, e.g. 42 becomes "42".
            shareImage(imageId + "", groupId + "", rating, description + "", audioId);
        }
    }

    void finishWithSuccess() {
        Intent resultData = new Intent();

        // -1 is Activity.RESULT_OK; 0 below is RESULT_CANCELED.
        setResult(-1, resultData);
        finish();
    }

    void finishWithFailure() {
        Intent resultData = new Intent();

        setResult(0, resultData);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presentation model must exist before inflateView binds the group_list_picker layout
        // to it.
        pm = new SingleSelectionGroupActivityPM(this, 4, this);
        inflateView(R.layout.group_list_picker, pm);

        // Locks this picker to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // context is set before readIntentData and initViews, and the handler's toasts also depend
        // on it. readIntentData must come before initViews because the adapter is built from
        // groups.
        context = this;
        readIntentData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

}
