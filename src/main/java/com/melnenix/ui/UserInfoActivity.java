/*
 * Shows the signed-in user's profile and lets the user edit it or replace the head picture.
 * Profile data comes from the application's current user and is copied into both the read-only
 * labels and the edit fields; editMode tracks which of the two layouts is visible. Submitting
 * sends the fields to the server. The network callbacks post numbered messages to handler, and
 * handler then updates the current user and the locally stored group member and friend records,
 * and redraws the screen. A new head picture comes from the gallery or the camera, passes through
 * the system crop activity, is written to a fixed JPEG path on external storage, and is uploaded.
 */
package com.melnenix.ui;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.qr.UserQRCardActivity;
import com.melnenix.util.AppStorage;
import com.melnenix.share.BitmapUtil;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    // 裁剪后的人脸图片
    private static final String CLIP_FACE_IMAGE_PATH = Environment.getExternalStorageDirectory().toString() + "/clipFaceImage.jpg";

    RadioButton maleRadio;
    RadioButton femaleRadio;
    TextView loginNameText;
    TextView nickNameText;
    TextView mobileText;
    TextView emailText;
    TextView addressText;
    TextView editButtonText;

    TextView editLoginNameText;
    EditText nickNameEdit;
    EditText mobileEdit;
    EditText emailEdit;
    EditText addressEdit;
    TextView modifyButtonText;

    private RelativeLayout showLayout;
    private RelativeLayout editLayout;

    private int editMode = 0; // 编辑模式 0表示展示 1表示编辑
    private ImageView headPicImage;
    private ImageView sexImage;

    /**
     * Values captured when the user submits. Handler case 1 copies them into the current user only
     * after the server accepts the edit, so a failed request leaves the stored profile as it was.
     */
    String newNickName;
    String newMobile;
    String newDeskPhone;
    String newBirthday;
    String newSex;
    String newAddress;

    /**
     * Set by loadUser. A successful head picture upload also sets the new picture id on it, so the
     * next showUserInfo loads the new image.
     */
    UserInfo userInfo;

    // 头像
    Bitmap headBitmap;
    /**
     * Built in onCreate. It shows the user_60 drawable while loading, for an empty URI and on
     * failure, caches in memory and on disk, and decodes with RGB_565.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Replaced by each showProgress call; handler cases 3 and 4 dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Returns "" for null or empty input and the input otherwise, so every request parameter gets
     * a non-null value.
     */
    private String nullToEmpty(String str){
        if (str == null || str.isEmpty()) {
            return "";
        } else {
            return str;
        }
    }

    // 获取裁剪完成的图片并保存
    private void handleCropResult(Intent data) {
        // 获取返回数据
        Bundle extras = data.getExtras();
        // The crop intent is started with return-data set to true, and here the bitmap is read
        // from the "data" extra. Without extras nothing is saved, nothing is uploaded and no
        // progress dialog appears.
        if (extras != null) {
            headBitmap = extras.getParcelable("data");

            // The upload starts only when the JPEG is written to CLIP_FACE_IMAGE_PATH; the form
            // field headPic maps to that file path.
            if (AppUtils.saveBitmapAsJpeg(headBitmap, CLIP_FACE_IMAGE_PATH)) {
                Map groups = new HashMap<String, String>();
                groups.put("headPic", CLIP_FACE_IMAGE_PATH);
                String url = AppConfig.ServerAddress.baseUrl + "user/changeHeadPic";
                // The upload callbacks report back only through handler messages: 3 on success,
                // and 4 for a bad error state, an unparsable response or a transport error alike.
                HttpClient2.getInstance().onUploadFinished(new FileUploader(url, null, groups, new FileUploader.UploadListener() {
                    @Override
                    public void onSuccess(final String successResult) {
                        // The temporary JPEG is deleted only on a successful upload, and only when
                        // the card is still mounted.
                        if (AppUtils.isSdCardMounted()) {
                            AppStorage.deleteFile(CLIP_FACE_IMAGE_PATH);
                        }

                        userInfo.getHeadPic();
                        try {
                            JSONObject jsonObject = new JSONObject(successResult);
                            // Only an errorState of 220000 counts as success. The new head picture
                            // id is then read from "result" and set on both the current user and
                            // userInfo.
                            if (jsonObject.getInt("errorState") == 220000) {
                                long newHeadPicId = jsonObject.getLong("result");
                                UILApplication.getCurrentUser().setHeadPic(newHeadPicId);
                                userInfo.setHeadPic(newHeadPicId);
                                //修改本地分组中的群成员头像
                                GroupPepoleInfo gpinfo = new GroupPepoleInfo();
                                // A new group member record is built from this user's id, the new
                                // head picture and the current nick name, and is passed to
                                // DataProvider.updateGroupPeopleProfile.
                                gpinfo.setId(UILApplication.getCurrentUser().getId());
                                gpinfo.setHeadPic(newHeadPicId);
                                gpinfo.setNickName(UILApplication.getCurrentUser().getNickName());
                                DataProvider.getInstance().updateGroupPeopleProfile(gpinfo);

                                FriendInfo finfo = new FriendInfo();
                                // The current user's own id is looked up among the stored friends.
                                // The record's head picture is changed and saved only when such a
                                // record exists.
                                finfo = DataProvider.getInstance().getFriendById(UILApplication.getCurrentUser().getId());
                                if (finfo != null) {
                                    finfo.setHeadPic(newHeadPicId);
                                    DataProvider.getInstance().updateFriend(finfo);
                                }
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(4);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }

                    @Override
                    public void onProgress(int total, int current, int percent) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        handler.sendEmptyMessage(4);
                    }
                }));
                // The dialog is created after the upload is handed off. This is still in time
                // because messages 3 and 4 are dispatched on the thread that created handler, and
                // that thread is busy in this method until it returns.
                showProgress(getString(R.string.activity_user_upload_head));
            }
        }
    }

    /**
     * @param nickName  昵称
     * @param mobile    手机
     * @param deskPhone 座机
     * @param birthDay  生日
     * @param sex       性别（0女 1男）
     */
    private void submitUserInfo(final String nickName, final String mobile, final String deskPhone, final String birthDay, final String sex, final String address) {
        // 用户基本信息编辑
        Map<String, String> params = new HashMap<>();
        // A null value is sent as an empty string.
        params.put("nickName", nullToEmpty(nickName));
        params.put("mobile", nullToEmpty(mobile));
        params.put("deskPhone", nullToEmpty(deskPhone));
        params.put("birthday", nullToEmpty(birthDay));
        params.put("sex", nullToEmpty(sex));
        params.put("address", nullToEmpty(address));
        // Turns the outcome into handler messages. Success sends 1. Failure sends 2 with the text
        // to show, which is the response body decoded as UTF-8 when the error code counts as a
        // server error, and the connect-error string otherwise.
        JsonResponseListener listener;
        listener = new JsonResponseListener<Void>(null) {
            @Override
            public void onSuccess(Void response, Object tag) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onError2(ApiError error, Object tag) {
                Message delMsg = new Message();
                delMsg.what = 2;
                if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
                    delMsg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
                } else {
                    delMsg.obj = getResources().getString(R.string.server_connect_error);
                }

                handler.sendMessage(delMsg);
            }
        };
        // The request is queued and this method returns at once; editMode and the layouts change
        // only when message 1 arrives.
        HttpClient2.getInstance().enqueue(new ApiRequest("user/editUserInfo.do", params, listener, null));

    }

    /**
     * Creates a new dialog on every call that touching outside cannot close, so progressDialog
     * always refers to the dialog shown last.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Receives the results of the asynchronous work. 1 means the edit was accepted, 2 means it
     * failed with the text in obj, 3 means the head upload succeeded, 4 means it failed, and 5
     * asks for a redraw. Messages run on the thread that created the handler, so views may be
     * changed here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    /*
                     * 根据新的信息更新当前页面
					 */
                    showLayout.setVisibility(View.VISIBLE);
                    // Leaves edit mode in the same way as the back key and the title bar back
                    // button.
                    editButtonText.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    modifyButtonText.setVisibility(View.GONE);
                    editMode = 0;

                    Toast.makeText(UserInfoActivity.this, getResources().getString(R.string.data_modify_success), Toast.LENGTH_SHORT).show();
                    // The new* values saved at submit time, not the current text of the edit
                    // fields, are written into the current user.
                    UILApplication.getCurrentUser().setNickName(newNickName);
                    UILApplication.getCurrentUser().setMobilePhone(newMobile);
                    UILApplication.getCurrentUser().setDeskPhone(newDeskPhone);
                    UILApplication.getCurrentUser().setBirthday(newBirthday);
                    UILApplication.getCurrentUser().setSex(newSex);
                    UILApplication.getCurrentUser().setAddress(newAddress);
                    //修改本地分组中的群成员信息
                    GroupPepoleInfo gpinfo = new GroupPepoleInfo();
                    // The group member record carries the current head picture id along with the
                    // new nick name.
                    gpinfo.setId(UILApplication.getCurrentUser().getId());
                    gpinfo.setNickName(UILApplication.getCurrentUser().getNickName());
                    gpinfo.setHeadPic(UILApplication.getCurrentUser().getHeadPic());
                    DataProvider.getInstance().updateGroupPeopleProfile(gpinfo);

                    FriendInfo finfo = new FriendInfo();
                    // The same lookup as after the upload: the user's own id is searched among
                    // stored friends, and only an existing record is updated with the new nick
                    // name.
                    finfo = DataProvider.getInstance().getFriendById(UILApplication.getCurrentUser().getId());
                    if (finfo != null) {
                        finfo.setNickName(UILApplication.getCurrentUser().getNickName());
                        DataProvider.getInstance().updateFriend(finfo);
                    }
                    // Posting 5 instead of calling showUserInfo directly runs the redraw after
                    // this message has finished.
                    handler.sendEmptyMessage(5);
                    break;
                case 2:
                    // obj holds either the decoded server body or the connect-error string set in
                    // onError2.
                    Toast.makeText(UserInfoActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // progressDialog is set here because showProgress ran in the same call that
                    // started the upload that produced this message.
                    progressDialog.dismiss();
                    Toast.makeText(UserInfoActivity.this, getString(R.string.activity_user_set_head_success), Toast.LENGTH_SHORT).show();
                    //更新我的个人信息
                    showUserInfo();
                    break;
                case 4:
                    progressDialog.dismiss();
                    Toast.makeText(UserInfoActivity.this, getString(R.string.activity_user_set_head_failed), Toast.LENGTH_SHORT).show();
                    //更新我的个人信息
                    showUserInfo();
                case 5:
                    showUserInfo();
                    break;

                default:
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    /**
     * Must run before showUserInfo, which reads userInfo.
     */
    private void loadUser() {
        // Takes the application's current user as the source for every later redraw.
        userInfo = UILApplication.getCurrentUser();
    }

    /**
     * Looks up all views again on every call, fills the display and edit widgets from userInfo,
     * and loads the head picture. The first call, from onCreate, assigns the view fields that
     * setListeners needs, and handler calls it again after each change.
     */
    private void showUserInfo() {
        // 显示模式组件
        headPicImage = (ImageView) findViewById(R.id.iv_user_info_headpic);
        sexImage = (ImageView) findViewById(R.id.iv_user_info_sex);
        loginNameText = (TextView) findViewById(R.id.tv_user_info_login_name);
        nickNameText = (TextView) findViewById(R.id.tv_user_info_nick_name);
        mobileText = (TextView) findViewById(R.id.tv_user_info_mobile);
        emailText = (TextView) findViewById(R.id.tv_user_info_email);
        addressText = (TextView) findViewById(R.id.tv_user_info_address);
        editButtonText = (TextView) findViewById(R.id.tv_user_info_btn_text);

        showLayout = (RelativeLayout) findViewById(R.id.user_info_show_layout);
        editLayout = (RelativeLayout) findViewById(R.id.user_info_edit_layout);

        // 编辑模式组件
        maleRadio = (RadioButton) findViewById(R.id.radio_user_info_male);
        femaleRadio = (RadioButton) findViewById(R.id.radio_user_info_female);
        editLoginNameText = (TextView) findViewById(R.id.tv_user_info_edit_login_name);
        nickNameEdit = (EditText) findViewById(R.id.edit_mod_info_nick_name);
        mobileEdit = (EditText) findViewById(R.id.edit_mod_info_mobile);
        emailEdit = (EditText) findViewById(R.id.edit_mod_info_email);
        addressEdit = (EditText) findViewById(R.id.edit_mod_info_address);
        modifyButtonText = (TextView) findViewById(R.id.tv_user_info_modify_btn_text);

        // The labels and the edit fields get the same values, so after each redraw the edit fields
        // start from the saved profile.
        nickNameText.setText(userInfo.getNickName());
        mobileText.setText(userInfo.getMobilePhone());
        emailText.setText(userInfo.getEmail());
        addressText.setText(userInfo.getAddress());

        nickNameEdit.setText(userInfo.getNickName());
        mobileEdit.setText(userInfo.getMobilePhone());
        emailEdit.setText(userInfo.getEmail());
        addressEdit.setText(userInfo.getAddress());
        // Sex is stored as the string "1" or "0". Any other value, including null, shows the male
        // icon and checks the male radio.
        if ("1".equals(userInfo.getSex())) { // 男
            sexImage.setImageResource(R.drawable.male);
            maleRadio.setChecked(true);
        } else if ("0".equals(userInfo.getSex())) { // 女
            sexImage.setImageResource(R.drawable.female);
            femaleRadio.setChecked(true);
        } else {
            sexImage.setImageResource(R.drawable.male);
            maleRadio.setChecked(true);
        }

        // Only a positive head picture id starts a load; otherwise the view keeps its current
        // image.
        if (userInfo.getHeadPic() > 0) {
            ImageLoader.getInstance().displayImage(userInfo.getHeadPicURL(), headPicImage, displayOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String uri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String uri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                            // Replaces the downloaded bitmap with the result of
                            // BitmapUtil.toHeadBitmap, so the view shows the converted image
                            // rather than the raw download.
                            ImageView imageView = (ImageView) view;
                            imageView.setImageBitmap(BitmapUtil.toHeadBitmap(loadedImage));
                        }

                        @Override
                        public void onLoadingCancelled(String uri, View view) {
                        }
                    });
        }
    }

    /**
     * Attaches the click listeners. It must run after showUserInfo, which assigns headPicImage,
     * editButtonText and modifyButtonText.
     */
    private void setListeners() {
        // 标题栏返回按钮处理
        findViewById(R.id.title_menu_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // In display mode this closes the screen. In edit mode it only switches
                        // back to display mode, as onKeyDown does, and sends no request.
                        if (editMode == 0) {
                            UserInfoActivity.this.finish(); // 处理返回按钮
                        } else if (editMode == 1) {
                            showLayout.setVisibility(View.VISIBLE);
                            editButtonText.setVisibility(View.VISIBLE);
                            editLayout.setVisibility(View.GONE);
                            modifyButtonText.setVisibility(View.GONE);
                            editMode = 0;
                        }
                    }
                });

        // 头像设置
        headPicImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeadPicDialog();
            }
        });

        // 进入编辑模式
        editButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visibility of the two layouts changes; the edit fields keep the values
                // from the last showUserInfo call or any edits not yet sent.
                editMode = 1;
                showLayout.setVisibility(View.GONE);
                editButtonText.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                modifyButtonText.setVisibility(View.VISIBLE);
            }
        });

        // 提交修改
        modifyButtonText.setOnClickListener(new View.OnClickListener() {
            // The edit field texts are captured into the new* fields so handler case 1 can apply
            // the same values that were sent.
            @Override
            public void onClick(View v) {
                newNickName = nickNameEdit.getText().toString();
                newMobile = mobileEdit.getText().toString();
                newAddress = addressEdit.getText().toString();
                // the screen has no desk phone or birthday field: the stored ones are sent again
                newDeskPhone = UILApplication.getCurrentUser().getDeskPhone();
                newBirthday = UILApplication.getCurrentUser().getBirthday();
                // If neither radio is checked, newSex keeps its previous value. Before the first
                // submit that value is null, which nullToEmpty sends as "".
                if (maleRadio.isChecked()) {
                    newSex = "1"; // 男
                } else if (femaleRadio.isChecked()) {
                    newSex = "0"; // 女
                }

                // 验证
                if (!newMobile.isEmpty()) {
                    // An empty mobile number is submitted as it is. A non-empty one must pass
                    // AppUtils.isValidPhone; otherwise the field is cleared, a toast is shown and
                    // no request is sent.
                    if (!AppUtils.isValidPhone(newMobile)) {
                        mobileEdit.setText("");
                        Toast.makeText(UserInfoActivity.this, getString(R.string.activity_user_phone_format_failed), Toast.LENGTH_SHORT).show();
                    } else {
                        submitUserInfo(newNickName, newMobile, newDeskPhone, newBirthday, newSex, newAddress);
                    }
                } else {
                    submitUserInfo(newNickName, newMobile, newDeskPhone, newBirthday, newSex, newAddress);
                }
            }
        });

        // 创建二维码
        findViewById(R.id.creat_qr_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoActivity.this, UserQRCardActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Reused by every showHeadPicDialog call, which fills both entries again. Index 0 is the local
     * picker and index 1 the camera, matching the which values handled in the dialog.
     */
    private String[] dialogItems = new String[2];

    private void showHeadPicDialog() {
        dialogItems[0] = getString(R.string.activity_create_select_local);
        dialogItems[1] = getString(R.string.photograph);
        new AlertDialog.Builder(this).setTitle(getString(R.string.set_head_pic))
                .setItems(dialogItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry. The request codes 0 and 1 are
                        // read back in onActivityResult.
                        switch (which) {
                            case 0:
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                startActivityForResult(intent, 0);
                                break;

                            case 1:
                                // The camera writes its photo to getCameraImageUri on external
                                // storage, so the camera is started only when the card is mounted.
                                if (AppUtils.isSdCardMounted()) {
                                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri());
                                    intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                    startActivityForResult(intentCamera, 1);
                                } else {
                                    Toast.makeText(UserInfoActivity.this, getString(R.string.activity_please_insert_sdcard), Toast.LENGTH_SHORT).show();
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Request code for the crop step. It differs from 0 (picker) and 1 (camera) so
     * onActivityResult can tell the three results apart.
     */
    private static final int PHOTOZOOM = 2;

    /**
     * The same URI is given to the camera as its output and later to the crop step, so both calls
     * must produce an identical path.
     */
    private Uri getCameraImageUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg"));
    }

    public void cropImage(Uri uri) {
        // Asks for a square 320 by 320 crop returned inline as a bitmap; handleCropResult reads it
        // when the result arrives with request code PHOTOZOOM.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTOZOOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the head picture chain: results for 0 and 1 both go to cropImage, and only
        // PHOTOZOOM leads to the upload. A cancelled result stops the chain at any step.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    // The picked content URI comes from the result intent.
                    cropImage(data.getData());
                    break;

                case 1:
                    if (AppUtils.isSdCardMounted()) { // 保证在有sd卡时进入剪切
                        // The photo is read back from the file passed as EXTRA_OUTPUT, not from
                        // the result intent.
                        cropImage(getCameraImageUri());
                    } else { // 无sd卡提示
                        Toast.makeText(UserInfoActivity.this, UserInfoActivity.this.getString(R.string.activity_not_sdcard_not_image), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case PHOTOZOOM: // 后调用裁剪
                    // handleCropResult reads the intent's extras, so a null result intent is
                    // ignored.
                    if (data != null) {
                        handleCropResult(data);
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showUserInfo, whose findViewById calls depend on it.
        setContentView(R.layout.userinfo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强行竖屏

        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.user_60).showImageForEmptyUri(R.drawable.user_60)
                .showImageOnFail(R.drawable.user_60).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        loadUser();
        showUserInfo();
        setListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key only returns to display mode and consumes the event by
        // returning true. In display mode the event goes on to super.onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (editMode == 1) {
                    showLayout.setVisibility(View.VISIBLE);
                    editButtonText.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);
                    modifyButtonText.setVisibility(View.GONE);
                    editMode = 0;

                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
