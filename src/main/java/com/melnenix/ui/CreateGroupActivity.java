/*
 * Creates a group from a required name and an optional summary, with an optional head picture
 * taken from the gallery or the camera and cropped to 320 by 320. OK posts group/creatGroup. On
 * success the group is saved and uploadHeadPic either uploads the cropped bitmap or skips straight
 * to success. Outcomes reach the UI as Handler messages. Message 1 records the creator as a member
 * and opens GroupDetailsView. Message 2 shows an error and clears the name. Message 3 records the
 * member and finishes after a failed picture step. Picking chains request code 0 or 1 into crop
 * request 2.
 */
package com.melnenix.ui;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.view.GroupDetailsView;
import com.melnenix.view.ListDialog;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群账号
 */
public class CreateGroupActivity extends BaseActivity {
    /**
     * 上下文
     */
    private Context context;

    /**
     * 返回界面
     */
    private View backView;

    /**
     * 群名称编辑
     */
    private EditText groupNameEdit;

    private EditText summaryEdit;

    /**
     * 群头像
     */
    private ImageView headPicView;
    /**
     * 设置头像
     */
    private Button setHeadPicButton;
    /**
     * 群组信息
     */
    private GroupInfo groupInfo;
    /**
     * 群名称
     */
    private String groupName;

    private String groupSummary;
    /**
     * 确认
     */
    private Button okButton;

    /**
     * Set only when a crop returns a bitmap; it decides whether uploadHeadPic uploads or goes
     * straight to message 1.
     */
    private boolean hasNewHeadPic = false;
    /**
     * 复制头像时图片保存路径
     */
    private static final String clipImagePath = Environment.getExternalStorageDirectory().toString() + "/clipGroupFaceImage.jpg";
    /**
     * 选中的头像位图
     * **/
    Bitmap headBitmap;
    private ListDialog selectDialog = null;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Relies on groupInfo, which createGroup's success callback sets before any
                    // message 1 or 3 can be sent.
                    Toast.makeText(context, getString(R.string.fregment_create_success), Toast.LENGTH_SHORT).show();
                    // The current user is recorded locally as a member of the new group before the
                    // details screen opens.
                    GroupPepoleInfo pepoleInfo = new GroupPepoleInfo();
                    pepoleInfo.setgId(groupInfo.getId());
                    pepoleInfo.setId(UILApplication.getCurrentUser().getId());
                    pepoleInfo.setNickName(UILApplication.getCurrentUser().getNickName());
                    pepoleInfo.setHeadPic(UILApplication.getCurrentUser().getHeadPic());
                    DataProvider.getInstance().saveGroupPeople(pepoleInfo);
                    Intent it = new Intent();
                    it.setClass(context, GroupDetailsView.class);
                    it.putExtra("groupId", groupInfo.getId());
                    startActivity(it);
                    finish();
                    break;
                case 2:
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    // Clearing the name lets the user type a different one, for example after the
                    // name-exists error.
                    groupNameEdit.setText("");
                    break;
                case 3:
                    // The group exists but the picture step failed. Membership is still saved, and
                    // the screen finishes without opening the details.
                    Toast.makeText(context, getString(R.string.create_group_success_upload_group_headpic_fail), Toast.LENGTH_SHORT).show();
                    GroupPepoleInfo pepoleInfo2 = new GroupPepoleInfo();
                    pepoleInfo2.setgId(groupInfo.getId());
                    pepoleInfo2.setId(UILApplication.getCurrentUser().getId());
                    pepoleInfo2.setNickName(UILApplication.getCurrentUser().getNickName());
                    pepoleInfo2.setHeadPic(UILApplication.getCurrentUser().getHeadPic());
                    DataProvider.getInstance().saveGroupPeople(pepoleInfo2);
                    finish();
                    break;
                default:
                    break;
            }
            super.dispatchMessage(msg);
        }


    };

    /**
     * @return void
     * @param:
     * @describe 初始化上下文
     */
    private void initContext() {
        context = this;
    }

    private void loadCroppedBitmap(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // The bitmap arrives under "data" because cropImage sets return-data. Without extras,
            // the image view and hasNewHeadPic stay unchanged.
            headBitmap = extras.getParcelable("data");
            headPicView.setImageBitmap(headBitmap);
            hasNewHeadPic = true;
        }
    }

    private void findViews() {
        backView = this.findViewById(R.id.iv_create_group_back);
        groupNameEdit = (EditText) findViewById(R.id.et_group_name);
        summaryEdit = (EditText) findViewById(R.id.et_group_summary);
        headPicView = (ImageView) findViewById(R.id.iv_big_group_pic);
        setHeadPicButton = (Button) findViewById(R.id.btn_set_head_pic);
        okButton = (Button) findViewById(R.id.btn_ok);

    }

    private void setListeners() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headPicView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showHeadPicDialog();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupName = groupNameEdit.getText().toString();
                groupSummary = summaryEdit.getText().toString();
                // Only the name is checked; an empty summary is sent as an empty string.
                if (groupName.isEmpty()) {
                    Toast.makeText(context, getString(R.string.input_group_name), Toast.LENGTH_SHORT).show();
                } else {
                    createGroup(groupName, groupSummary);
                }
            }
        });
    }


    private String[] options = new String[2];

    private List<String> menuItems = new ArrayList<>();

    private void showHeadPicDialog() {
        String[] items = {getString(R.string.activity_create_select_local), getString(R.string.photograph)};
        // Cleared first so that reopening the dialog does not duplicate its two entries.
        menuItems.clear();
        for (int i = 0; i < items.length; i++) {
            menuItems.add(items[i]);
        }
        selectDialog = new ListDialog(context,
                getString(R.string.set_head_pic), menuItems);
        selectDialog.setListener(new ListDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position) {
                // Position 0 is the local-picture item and 1 is the photograph item, matching the
                // order of items.
                if (position == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    // Request code 0: onActivityResult crops the Uri returned by the picker.
                    startActivityForResult(intent, 0);

                } else if (position == 1) {
                    // The camera writes to a file on external storage, so capture is offered only
                    // when the SD card is mounted.
                    if (AppUtils.isSdCardMounted()) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                getCameraImageUri());
                        intent.putExtra("android.intent.extra.videoQuality", 0);
                        // Request code 1: onActivityResult crops the same fixed file the camera
                        // was told to write.
                        startActivityForResult(intent, 1);

                    } else {
                        Toast.makeText(context,
                                getString(R.string.activity_please_insert_sdcard),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
        selectDialog.show();
        selectDialog.setCanceledOnTouchOutside(true);
    }

    private Uri getCameraImageUri() {
        // The same path serves for writing the capture and for reading it back, so no result
        // extras are needed to find it.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
    }

    public void cropImage(Uri uri) {
        // A 1:1 aspect with 320 by 320 output, and return-data true, so the bitmap comes back in
        // the result Intent under request code 2.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //设置放大框比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //设置图片输出到320,320
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * @param: @param info
     * @return void
     * @describe: 上传群组头像
     */
    public void uploadHeadPic(final GroupInfo info) {
        if (hasNewHeadPic) {
            // The bitmap is written to clipImagePath first because the uploader takes file paths.
            // A failed write sends message 3 without any request.
            if (!AppUtils.saveBitmapAsJpeg(headBitmap, clipImagePath)) {
                handler.sendEmptyMessage(3);
                return;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("groupId", String.valueOf(info.getId()));
            // The picture is sent under the form field "headPic", read from clipImagePath.
            Map<String, String> fileList = new HashMap<String, String>();
            fileList.put("headPic", clipImagePath);
            HttpClient2.getInstance().onUploadFinished(new FileUploader(AppConfig.ServerAddress.baseUrl
                    + "group/changeHeadPic", params, fileList, new FileUploader.UploadListener() {
                @Override
                public void onProgress(int totalSize, int currentSize, int percentage) {

                }

                @Override
                public void onSuccess(String response) {
                    groupInfo.getHeadPic();
                    try {
                        JSONObject obj = new JSONObject(response);
                        int errorState = obj.getInt("errorState");
                        // Only errorState 220000 counts as success, and its result field holds the
                        // new picture id, which is stored on groupInfo and saved. Any other state,
                        // unparsable JSON or a transport error sends message 3.
                        if (errorState == 220000) {
                            long picId = obj.getLong("result");
                            groupInfo.setHeadPic(picId);
                            DataProvider.getInstance().saveGroupAndNotify(groupInfo);
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(3);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    handler.sendEmptyMessage(3);
                }
            }));

        } else {
            // With no new picture, creation is already complete, so message 1 is sent at once.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * @param: @param groupName
     * @return void
     * @describe: 创建群组
     */
    protected void createGroup(String groupName, String summary) {
        //用http请求发送json,将数据封装到map中
        final Map<String, String> mapparams = new HashMap<String, String>();
        mapparams.put("groupName", groupName);
        mapparams.put("introduction", summary);
        HttpClient2.getInstance().enqueue(new ApiRequest("group/creatGroup", mapparams, new JsonResponseListener<GroupInfo>(GroupInfo.class) {
            @Override
            public void onSuccess(GroupInfo info, Object tag) {
                // The saved group is kept in groupInfo before uploadHeadPic runs, because the
                // handler cases read it.
                DataProvider.getInstance().saveGroupAndNotify(info);
                groupInfo = info;
                uploadHeadPic(info);
            }

            @Override
            public void onError2(ApiError apiError, Object tag) {

                Message msg = new Message();
                msg.what = 2;
                // A network code of 221004 maps to the name-exists text. Codes accepted by
                // AppUtils.isInRange show the server's response body decoded as UTF-8. Anything
                // else shows the connection error text.
                if (apiError.getNetWorkCode() == 221004) {
                    msg.obj = getString(R.string.group_name_had_exist);
                } else if (AppUtils.isInRange(apiError.getNetWorkCode())) {
                    msg.obj = AppUtils.bytesToUtf8String(apiError.networkResponse.data);
                } else {
                    msg.obj = getResources().getString(R.string.server_connect_error);
                }
                handler.sendMessage(msg);
            }
        }, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are skipped; every other result is dispatched by its request code.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    cropImage(data.getData());
                    break;
                case 1:
                    // The SD card is checked again because the captured file lives on external
                    // storage.
                    if (AppUtils.isSdCardMounted()) {
                        cropImage(getCameraImageUri());
                    } else {
                        Toast.makeText(context, getString(R.string.activity_not_sdcard_not_image), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // A crop result without an Intent is ignored.
                    if (data != null) {
                        loadCroppedBitmap(data);
                    }
                    break;
                default:
                    break;
            }
        }
        // Called for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_group);//布局文件
        context = this;
        // Keeps the soft keyboard hidden when the screen opens, even though the name field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//用来设置虚拟键盘的作用
        initContext();
        findViews();
        setListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the picture flag when the activity is destroyed.
        hasNewHeadPic = false;
    }

}
