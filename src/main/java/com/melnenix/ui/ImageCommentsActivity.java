/*
 * Shows one group image with its owner and a comment thread, downloads the comments and posts new
 * ones. onCreate reads the image from the intent and starts the first download, then binds the
 * views. The network callbacks update imageInfo and post numbered messages to uiHandler, which
 * rebuilds the list, shows error toasts or redraws the owner. A sent comment goes to the server
 * and, in the same step, a local copy is appended to the shared comments list without waiting for
 * the reply. Comment counts and update times are written into imageInfo and pushed to
 * imageInfoObserver and DataProvider.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.adapter.CommentAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.emoji.Emojicon;
import com.melnenix.emoji.EmojiconGridFragment;
import com.melnenix.emoji.EmojiconsFragment;
import com.melnenix.entity.GroupImageCommentInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareComment;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCommentsActivity extends BaseActivity implements
        View.OnClickListener, DataProvider.RefreshListener, EmojiconGridFragment.OnEmojiconClickListener,
        EmojiconsFragment.OnBackspaceClickListener {
    private Context activityContext;
    private DisplayImageOptions imageOptions;

    private View backButton;
    private ImageView ownerPortrait;
    private ImageView commentImage;
    private TextView ownerName;
    private TextView shareTime;
    private EditText commentInput;
    private ImageView sendButton;

    private RelativeLayout commentInputLayout;
    private RelativeLayout inputImageLayout;

    /**
     * Image shown on this screen, read from the intent extra. Both network callbacks change its
     * commentNum, updateTime and subjectId in place.
     */
    ImageInfoExt imageInfo;
    GroupPepoleInfo ownerInfo;
    /**
     * Written by onRefresh just before it sends 4102, which reads it. While it is null, the 4102
     * case leaves the owner views unchanged.
     */
    GroupPepoleInfo refreshedOwnerInfo;
    private ListView commentList;
    private CommentAdapter commentAdapter;
    /**
     * One list shared by the adapter and both callbacks. A successful download replaces its
     * contents in place, and each sent comment is appended to it.
     */
    private List<SquareComment> comments = new ArrayList<>();
    /**
     * Assigned at the end of onCreate. Both callbacks emit the updated imageInfo to it.
     */
    rx.subjects.PublishSubject<ImageInfoExt> imageInfoObserver;

    /**
     * Created with the activity on the main thread, so its cases can touch views. The network
     * callbacks only send message codes here.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097: // comments downloaded
                    // A new adapter is built on every download, but it wraps the same comments
                    // list, so later local appends show through notifyDataSetChanged in case 4101.
                    commentAdapter = new CommentAdapter(ImageCommentsActivity.this, comments);
                    commentList.setAdapter(commentAdapter);
                    break;
                case 4098: // comment download failed
                    Toast.makeText(activityContext,
                            getString(R.string.download_comment_failure) + ":" + (String) msg.obj, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 4099: // comment posted
                    GroupActivity.refreshOnStart = true;
                    break;
                case 4100: // comment post failed
                    Toast.makeText(activityContext, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 4101: // show the just-sent comment locally
                    // Local copy built from the current user and the text in msg.obj. In the shown
                    // code it is replaced by the server's version only when a later full download
                    // clears the list.
                    SquareComment comment = new SquareComment();
                    comment.setContent((String) msg.obj);
                    comment.setUserName(UILApplication.getCurrentUser().getNickName());
                    comment.setUpdateTime(System.currentTimeMillis());
                    comment.setUserId(UILApplication.getCurrentUserId());
                    comment.setGroupId(imageInfo.subjectId);
                    comments.add(comment);
                    // Before the first download finishes, the adapter is still null. The appended
                    // comment then shows only when 4097 builds an adapter over the same list.
                    if (commentAdapter != null) {
                        commentAdapter.setComments(comments);
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4102: // refresh owner avatar and name
                    if (refreshedOwnerInfo != null) {
                        ImageLoader.getInstance().displayImage(refreshedOwnerInfo.getHeadPicURL(),
                                ownerPortrait,
                                imageOptions, null);
                        String nickName = refreshedOwnerInfo.getNickName();
                        if (nickName == null) {
                            // A null nickname is shown as a single space, here and in initViews.
                            nickName = " ";
                        }
                        ownerName.setText(nickName);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests the comments for imageId in groupId, with time sent as lastRequestTime;
     * refreshComments always passes 0. Results go into the shared comments list and are signalled
     * with 4097, and failures with 4098.
     */
    private void loadComments(long groupId, long imageId, long time) {
        String URL = "comment/getComments";
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", String.valueOf(groupId));
        params.put("id", String.valueOf(imageId));
        params.put("lastRequestTime", String.valueOf(time));
        Type t = new TypeToken<List<SquareComment>>() {
        }.getType();
        ApiRequest request = new ApiRequest(URL, params, new JsonResponseListener<List<SquareComment>>(t) {
            @Override
            public void onSuccess(String response, Object object) {
                super.onSuccess(response, object);
                // The raw-string handler parses the reply itself. Only when errorState equals
                // 220000 does it read result.count and result.list; any other value changes
                // nothing and sends no message.
                JsonParser parse = new JsonParser();
                JsonObject returnData = parse.parse(response).getAsJsonObject();
                long state = returnData.get("errorState").getAsLong();
                if (state == 220000L) {
                    JsonObject result = returnData.get("result").getAsJsonObject();
                    JsonArray jsonArray = result.get("list").getAsJsonArray();
                    int count = result.get("count").getAsInt();
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<SquareComment>>() {
                    }.getType();
                    List<SquareComment> listComments = gson.fromJson(jsonArray.toString(), listType);
                    // The server count overwrites commentNum even if the list is empty. It is
                    // pushed to the observer and DataProvider before the list is copied.
                    imageInfo.setCommentNum(count);
                    imageInfoObserver.onNext(imageInfo);
                    DataProvider.getInstance().updateImageInfo(imageInfo);
                    // A null list keeps the old comments. Otherwise the list is replaced, not
                    // merged.
                    if (listComments != null) {
                        comments.clear();
                        comments.addAll(listComments);
                    }
                    if (comments != null && comments.size() > 0) {
                        // The update time comes from the final element, not the maximum. For
                        // example, comments timed 100, 250 and 180 give 180.
                        imageInfo.setUpdateTime(comments.get(comments.size() - 1).getUpdateTime());
                        imageInfo.setSubjectId(groupId);
                        DataProvider.getInstance().updateImageInfoAndNotify(imageInfo);
                    }
                    ImageCommentsActivity.this.uiHandler.sendEmptyMessage(4097);
                }
            }

            @Override
            public void onSuccess(List<SquareComment> commentList, Object object) {
                // Same list replacement and update-time step as the raw handler, but commentNum is
                // left unchanged.
                if (commentList != null) {
                    comments.clear();
                    comments.addAll(commentList);
                }
                if (comments != null && comments.size() > 0) {
                    imageInfo.setUpdateTime(comments.get(comments.size() - 1).getUpdateTime());
                    imageInfo.setSubjectId(groupId);
                    DataProvider.getInstance().updateImageInfoAndNotify(imageInfo);
                }
                ImageCommentsActivity.this.uiHandler.sendEmptyMessage(4097);
            }


            @Override
            public void onError2(ApiError error, Object object) {
                // The message carries only text for the toast. The comment list is left as it was.
                Message message = new Message();
                message.what = 4098;
                // The toast shows the UTF-8 text of the error body only when the
                // AppUtils.isServerErrorCode check passes. Otherwise it shows the generic
                // server_connect_error string.
                if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    message.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    message.obj = getResources().getString(R.string.server_connect_error);
                }
                ImageCommentsActivity.this.uiHandler.sendMessage(message);
            }
        }, null);
        HttpClient2.getInstance().enqueue(request);
    }

    /**
     * Posts one comment; replyId is sent as parentId, and sendComment always passes 0.
     */
    private void postComment(long groupId, long imageId, String content, int replyId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", String.valueOf(groupId));
        params.put("id", String.valueOf(imageId));
        params.put("content", content);
        params.put("parentId", String.valueOf(replyId));
        ApiRequest request = new ApiRequest("comment/addComment", params, new JsonResponseListener<GroupImageCommentInfo>
                (GroupImageCommentInfo.class) {

            @Override
            public void onSuccess(GroupImageCommentInfo comment, Object object) {
                // The count rises locally by one, for example from 7 to 8, rather than being read
                // again from the server.
                imageInfo.setUpdateTime(comment.getUpdateTime());
                imageInfo.setSubjectId(groupId);
                int oldComentsNum = imageInfo.getComentsNum();
                imageInfo.setCommentNum(oldComentsNum + 1);
                imageInfoObserver.onNext(imageInfo);
                DataProvider.getInstance().updateImageInfoAndNotify(imageInfo);
                // Case 4099 only sets GroupActivity.refreshOnStart, because sendComment already
                // showed the comment.
                uiHandler.sendEmptyMessage(4099);
            }

            @Override
            public void onError2(ApiError error, Object object) {
                // Same error text choice as loadComments, but the toast has no
                // download_comment_failure prefix.
                Message message = new Message();
                message.what = 4100;
                if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    message.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    message.obj = getResources().getString(R.string.server_connect_error);
                }
                uiHandler.sendMessage(message);
            }

        }, null);
        HttpClient2.getInstance().enqueue(request);
    }


    /**
     * Loads the image from the intent, looks up its owner among cached group members, and starts
     * the first download. This must run before initViews, which reads imageInfo and
     * ownerInfo. ownerInfo is null when the owner is not cached.
     */
    private void initData() {
        imageInfo = getIntent().getParcelableExtra("groupImageInfo");
        ownerInfo = DataProvider.getInstance().getGroupPeople(imageInfo.subjectId, imageInfo.owner);
        refreshComments();
    }

    /**
     * Owner name and share time are set here only when ownerInfo was cached. Otherwise they keep
     * their layout values until a 4102 refresh fills in the name.
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_comment_back);
        inputImageLayout = (RelativeLayout) findViewById(R.id.input_img_relaLayout);
        commentInputLayout = (RelativeLayout) findViewById(R.id.comment_input_relaLayout);
        ownerPortrait = (ImageView) findViewById(R.id.owner_portait);
        commentImage = (ImageView) findViewById(R.id.comment_image);
        ownerName = (TextView) findViewById(R.id.tv_owner_name);
        shareTime = (TextView) findViewById(R.id.tv_share_time);
        commentInput = (EditText) findViewById(R.id.et_input_comment);
        sendButton = (ImageView) findViewById(R.id.iv_send_comment);
        commentList = (ListView) findViewById(R.id.comment_list);
        sendButton.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        if (ownerInfo != null) {
            String nickName = ownerInfo.getNickName();
            if (nickName == null) {
                nickName = " ";
            }
            ownerName.setText(nickName);
            shareTime.setText(AppUtils.formatDateTimeMinutes(imageInfo.creatTime));
        }
        showOwnerAvatar();
        showImage();
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageCommentsActivity.this.finish();
            }
        });
        // Tapping the collapsed input bar swaps it for the edit row and opens the soft keyboard,
        // which onCreate keeps hidden at start.
        inputImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputImageLayout.setVisibility(View.GONE);
                commentInputLayout.setVisibility(View.VISIBLE);
                commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentInput, 0);
            }
        });
    }

    /**
     * The input is cleared before the empty check, so an empty send only shows a prompt. isEmpty
     * is true only for zero length, so text of spaces alone is still sent. A post failure shows a
     * toast but leaves the local copy in the list.
     */
    private void sendComment() {
        String comment = commentInput.getText().toString();
        commentInput.setText("");
        if (comment.isEmpty()) {
            Toast.makeText(activityContext, getString(R.string.control_please_comment), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        postComment(imageInfo.subjectId, imageInfo.id, comment, 0);
        Message msg = new Message();
        msg.what = 4101;
        msg.obj = comment;
        uiHandler.sendMessage(msg);
    }

    private void showOwnerAvatar() {
        // The avatar loads only when the owner was cached and getHeadPic is positive.
        if (ownerInfo != null && ownerInfo.getHeadPic() > 0) {
            ImageLoader.getInstance().displayImage(ownerInfo.getHeadPicURL(), ownerPortrait, imageOptions,
                    null);
        }
    }

    private void showImage() {
        // The image is drawn only when rating is 0. Any other rating leaves commentImage as laid
        // out.
        if (imageInfo.rating == 0) {
            ImageLoader.getInstance().displayImage(imageInfo.getSmallImageURL(), commentImage, imageOptions,
                    null);
        }
    }

    private void refreshComments() {
        loadComments(imageInfo.subjectId, imageInfo.id, 0);
    }

    // DataProvider.RefreshListener
    @Override
    public void onRefresh() {
        // Reads the owner again from DataProvider's cache and lets the handler redraw the avatar
        // and name.
        refreshedOwnerInfo = DataProvider.getInstance().getGroupPeople(imageInfo.subjectId, imageInfo.owner);
        uiHandler.sendEmptyMessage(4102);
    }

    // EmojiconsFragment.OnBackspaceClickListener
    @Override
    public void onBackspaceClick(View v) {
        EmojiconsFragment.backspace(commentInput);
    }

    // EmojiconGridFragment.OnEmojiconClickListener
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInput, emojicon);
    }

    @Override
    public void onClick(View v) {
        // Tapping the image closes the screen. The send icon posts the typed comment.
        switch (v.getId()) {
            case R.id.comment_image:
                finish();
                break;
            case R.id.iv_send_comment:
                sendComment();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment);
        activityContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Order matters: this sets imageInfo and ownerInfo, which initViews reads next.
        initData();
        initViews();
        imageInfoObserver = UILApplication.from(this).getAppComponent().getUpdatedImageSubject();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so onRefresh arrives only while the screen is
        // started.
        DataProvider.getInstance().addRefreshListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DataProvider.getInstance().removeRefreshListener(this);
    }
}
