/*
 * Shows the signed-in user's account screen with nickname, sex, phone, email, head picture and the
 * user's image count, and lets the first five be changed. Nickname, phone and email are edited in
 * other activities whose results come back through onActivityResult. Sex is chosen in a ListDialog
 * and sent to the server by updateSex. The head picture goes pick or shoot, then crop, then save
 * as JPEG and upload. The network callbacks post numbered messages to handler, which shows toasts,
 * dismisses the progress dialog and refreshes the picture or sex label.
 */
package com.melnenix.ui;

import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.UserInfo;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.setting.SettingAccessUser;
import com.melnenix.ui.setting.SettingEditActivity;
import com.melnenix.util.AppStorage;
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

public class SettingAccountEx extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate; used for toasts, dialogs and intents, including from
	 * inside handler.
	 */
	private Context context;
	private TextView  nickNameText, sexText, phoneText,
			emailText,titleText, pictureNumText;
	private ImageView headPicView;
	/**
	 * Holds the bitmap returned by the last crop, read from the result extras in
	 * handleCroppedImage.
	 */
	Bitmap photo;
	private UserInfo userInfo;

	private DisplayImageOptions displayOptions;

	/**
	 * The cropped head picture is written here before upload, a different file from the camera
	 * output faceImage.jpg, so cropping never overwrites its own source.
	 */
	private static final String clipFaceImagePath = Environment
			.getExternalStorageDirectory().toString() + "/clipFaceImage.jpg";
	 ProgressDialog progressDialog;

	/**
	 * All callbacks are empty, so load feedback comes only from the placeholder images set in
	 * displayOptions.
	 */
	ImageLoadingListener loadingListener = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {

		}
	};

	/**
	 * Message codes: 1 upload succeeded, 2 upload failed, 3 sex saved on the server, 4 show the
	 * error text in obj. Handler() with no Looper binds to the thread that builds the activity, so
	 * network callbacks reach the views through this handler.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progressDialog.dismiss();
				ToastUtil.showToastOnUiThread(context,
						getString(R.string.activity_user_set_head_success), Toast.LENGTH_SHORT);
				// userInfo already holds the new picture id here, set in the upload callback
				// before message 1 was sent.
				displayHeadPic(userInfo.getHeadPic(), userInfo.getHeadPicURL());
				break;
			case 2:
				progressDialog.dismiss();
				ToastUtil.showToastOnUiThread(context,getString(R.string.activity_user_set_head_failed), Toast.LENGTH_SHORT);
				break;
			case 3:
			    // Maps the displayed label back to the stored code, "1" for male and "0" for
			    // female; selectedSex must have been set by showSexChooser before updateSex ran.
			    if (selectedSex.equals(getString(R.string.male)))
                {
                    UILApplication.getCurrentUser().setSex("1");
                }
                else if (selectedSex.equals(getString(R.string.female)))
                {
                    UILApplication.getCurrentUser().setSex("0");
                }
                sexText.setText(selectedSex);
                break;
			case 4:
				 // obj is always a String here, either the server body or the connection-error
				 // text from updateSex.
				 ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
	             break;
			}
			// Passes the message on to the default handling after the switch has done its work.
			super.dispatchMessage(msg);
		}
	};

	/**
	 * An id of zero or below means no picture, so nothing is loaded and the view keeps the image
	 * from the layout.
	 */
	private void displayHeadPic(long headPicId, String headPicUrl) {
		if (headPicId > 0) {
			ImageLoader.getInstance().displayImage(headPicUrl, headPicView, displayOptions,
					loadingListener);
		}
	}
	String selectedSex;

	private void initViews() {
		titleText  = (TextView)findViewById(R.id.tv_set_head_title);
		titleText.setText(getString(R.string.setting_account_title));
		findViewById(R.id.actionbar_menu_back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
		
		findViewById(R.id.iv_set_head_pic).setOnClickListener(this);
		
        pictureNumText = (TextView)findViewById(R.id.set_account_picture_num);
        // Shows the number of entries in DataProvider's list of the current user's images.
        pictureNumText.setText(String.valueOf(DataProvider.getInstance().getCurrentUserImages().size()));

		// When no user is signed in, only the title, back button, picture click and image count
		// are set up; the text fields stay null and the rows are not clickable.
		userInfo = UILApplication.getCurrentUser();

		headPicView = (ImageView) findViewById(R.id.iv_set_head_pic);
		 if (userInfo != null) {
		nickNameText = (TextView) this.findViewById(R.id.set_account_nick_name);
		sexText = (TextView) this.findViewById(R.id.set_account_sex);

		phoneText = (TextView) this.findViewById(R.id.set_account_phone);

		emailText = (TextView) this.findViewById(R.id.set_account_email);

		nickNameText.setText(userInfo.getNickName());
		// Sex codes are "1" for male and "0" for female; any other value leaves the label as the
		// layout set it.
		if ("1".equals(userInfo.getSex())) {
			sexText.setText(getString(R.string.male));
		} else if ("0".equals(userInfo.getSex())) {
			sexText.setText(getString(R.string.female));
		}

		phoneText.setText(userInfo.getMobilePhone());
		emailText.setText(userInfo.getEmail());
		displayHeadPic(userInfo.getHeadPic(), userInfo.getHeadPicURL());
		findViewById(R.id.ly_set_account_nick_name).setOnClickListener(this);
		findViewById(R.id.ly_set_account_sex).setOnClickListener(this);
		findViewById(R.id.ly_set_account_phone).setOnClickListener(this);
		findViewById(R.id.ly_set_account_email).setOnClickListener(this);
		findViewById(R.id.ly_set_acccount_update_pwd).setOnClickListener(this);
		 }
	}

	/**
	 * Returns "" for null or empty input and the string itself otherwise, so the request never
	 * carries a null parameter.
	 */
	private String nullToEmpty(String str) {
		boolean isEmpty = false;
		if (str == null || str.isEmpty()) {
			isEmpty = true;
		}
		if (isEmpty) {
			return "";
		}
		return str;
	}

	/**
	 * Shared by the head picture and sex choosers; each call replaces it with a new dialog.
	 */
	ListDialog optionDialog;
	List<String>sexOptions = new ArrayList<String>();
	/**
	 * Option 0 opens the gallery picker with request code 1; option 1 opens the camera with
	 * request code 2, but only when the SD card is mounted.
	 */
	private void showHeadPicDialog() {
		String[] options = { getString(R.string.activity_create_select_local), getString(R.string.photograph)};
		pictureOptions.clear();
		for(int i = 0; i < options.length; i++)
		{
			pictureOptions.add(options[i]);
		}
		optionDialog = new ListDialog(context,getString(R.string.set_head_pic), pictureOptions);
		optionDialog.setListener(new ListDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int which) {
				if (which == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
			        intent.setType("image/*");  
			        startActivityForResult(intent, 1);  
					
				} else if (which == 1) 
				{
				    if(AppUtils.isSdCardMounted())
                    {
	                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                    // The camera writes to the file from getFaceImageUri, and onActivityResult
	                    // case 2 reads that same path back, so both calls must keep returning the
	                    // same file.
	                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getFaceImageUri());
	                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
	                    startActivityForResult(intent, 2);
                    }
				    else 
                    {
                        ToastUtil.showToastOnUiThread(context,getString(R.string.activity_please_insert_sdcard), Toast.LENGTH_SHORT);
                    }
				}

			}
		});
		optionDialog.show();
		optionDialog.setCanceledOnTouchOutside(true);
		
	}

	List<String>pictureOptions = new ArrayList<String>();

	/**
	 * Returns the same file on external storage on every call.
	 */
	private Uri getFaceImageUri() {
		File parentFile = Environment.getExternalStorageDirectory();
		File finalFile = new File(parentFile, "faceImage.jpg");
		return Uri.fromFile(finalFile);
	}

	/**
	 * Sends only the "sex" field to user/editUserInfo.do. Success posts message 3, which updates
	 * the current user and the label. Failure posts message 4 with text for a toast.
	 */
	private void updateSex(final String sex) {
		Map<String, String> params = new HashMap();
		params.put("sex", nullToEmpty(sex));
		ApiRequest updateSexRequest = new ApiRequest("user/editUserInfo.do", params,
				new JsonResponseListener<Void>(null) {

					@Override
					public void onSuccess(Void data, Object tag) {
						handler.sendEmptyMessage(3);
					}

					@Override
					public void onError(ApiError error, Object tag)
					{
						// Built by hand because the error text travels in obj to handler case 4.
						Message message=new Message();
	                      message.what=4;
	                      // When the check on error.getNetWorkCode() passes, the response body is shown as
	                      // UTF-8 text; otherwise a generic connection error string is shown.
	                      if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
	          	        	  message.obj=AppUtils.bytesToUtf8String(error.networkResponse.data);
	          	          }else{
	          	       	  message.obj=getResources().getString(R.string.server_connect_error);
	          	         }                
	                      handler.sendMessage(message);
					}
				}, null);
		HttpClient2.getInstance().enqueue(updateSexRequest);
	}

	/**
	 * Fills sexOptions with the male and female labels and shows them in a new optionDialog that
	 * can be closed by touching outside.
	 */
	private void showSexChooser()
    {
        String[] sexs = {getString(R.string.male),getString(R.string.female)};
        sexOptions.clear();
        for (int i=0; i< sexs.length;i++)
        {
            sexOptions.add(sexs[i]);
        }
        optionDialog = new ListDialog(context,getString(R.string.layout_pepole_sex), sexOptions);
        optionDialog.setListener(new ListDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int which) {
                if (which == 0)
                {
                    // Recorded before the request so handler case 3 knows which label to show when
                    // the server replies.
                    selectedSex = getString(R.string.male);
                    updateSex("1");
                }
                else if (which == 1)
                {
                    selectedSex = getString(R.string.female);
                    updateSex("0");
                }
            }
        });
        optionDialog.show();
        optionDialog.setCanceledOnTouchOutside(true);
    }
	/**
	 * Opens the system crop activity with request code 3 for a square 300 by 300 result.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 输出是X方向的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);// 输出X方向的像素
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// With return-data the cropped bitmap comes back in the result extras under "data", which
		// handleCroppedImage reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Cancelled pickers, crops and edit screens change nothing.
		// Request codes 1 to 6 must match those passed to startActivityForResult in this class.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				// A picked gallery image is cropped straight from the Uri the picker returned.
				cropImage(data.getData());
				break;
			case 2:
			    if(AppUtils.isSdCardMounted())
			    {
			        // The camera wrote to getFaceImageUri, so that same file is passed to the
			        // crop.
			        cropImage(getFaceImageUri());
			    }
			     else 
                    {
                        ToastUtil.showToastOnUiThread(context,getString(R.string.activity_not_sdcard_not_image), Toast.LENGTH_SHORT);
                    }
				break;
			case 3:
				// A crop with no data intent uploads nothing.
				if (data != null) {
					handleCroppedImage(data);	
				}
				break;
			case 4:
				// Results 4 to 6 come from the nickname, phone and email edit screens opened in
				// onClick, under the extra keys NICKNAME, PHONENUM and MAILBOX.
				String nickName = data.getStringExtra("NICKNAME");
				nickNameText.setText(nickName);
				break;
			case 5:
				String phoneNum = data.getStringExtra("PHONENUM");
				phoneText.setText(phoneNum);
				break;
			case 6:
				String email = data.getStringExtra("MAILBOX");
				emailText.setText(email);
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Saves the cropped bitmap to clipFaceImagePath, uploads it and shows a progress dialog. When
	 * the extras or the bitmap are missing, nothing happens.
	 */
	private void handleCroppedImage(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			if (photo == null) {
				return;
			}

			Logger.errorWithTag("abc", "getImageToView---photo.getWidth():"
					+ photo.getWidth());
			Logger.errorWithTag("abc", "getImageToView---photo.getHeight():"
					+ photo.getHeight());

			// If the JPEG cannot be written, no upload starts and no progress dialog appears.
			boolean flag = AppUtils.saveBitmapAsJpeg(photo,
					clipFaceImagePath);
			if (flag) {
				Map<String, String> textType = new HashMap<String, String>();
				textType.put("headPic", clipFaceImagePath);
				// Posts the saved file to user/changeHeadPic on the server base URL, with the file
				// path under the "headPic" field.
				HttpClient2.getInstance().onUploadFinished(
						new FileUploader(AppConfig.ServerAddress.baseUrl
								+ "user/changeHeadPic", null,
								textType, new FileUploader.UploadListener() {

									@Override
									public void onProgress(int current, int total,
											int percent) {

									}

									@Override
									public void onError(int code, String message) {
										Logger.errorWithTag("abc",
												"getImageToView---arg0:" + code
														+ ",arg1:" + message);
										handler.sendEmptyMessage(2);
									}

									@Override
									public void onSuccess(String response) {
									    //删除
									    if(AppUtils.isSdCardMounted())
									    {
									        // The temporary JPEG is removed once the server has
									        // replied, whatever the reply says.
									        AppStorage.delete(clipFaceImagePath);
									    }
										Logger.errorWithTag("abc",
												"getImageToView---arg0:" + response);
										long oldHeadPic = userInfo.getHeadPic();
										try {
											JSONObject rootJsonObject = new JSONObject(
													response);
											int errorState = rootJsonObject.getInt("errorState");
											// Only errorState 220000 counts as success; "result"
											// then holds the new picture id, and any other state
											// posts message 2.
											if (errorState == 220000) {
												long newHeadPic = rootJsonObject
														.getLong("result");
												UILApplication
														.getCurrentUser()
														.setHeadPic(newHeadPic);
												userInfo.setHeadPic(newHeadPic);
												GroupPepoleInfo pepoleInfo = null;
												// Publishes the new picture id through the
												// application's userIdSubject.
												UILApplication.from(
														SettingAccountEx.this)
														.userIdSubject
														.onNext(newHeadPic);
												// Updates the user's own group member profile with
												// the current id, nickname and new picture.
												pepoleInfo = new GroupPepoleInfo();
												pepoleInfo
														.setId(UILApplication
																.getCurrentUser()
																.getId());
												pepoleInfo
														.setHeadPic(newHeadPic);
												pepoleInfo
														.setNickName(UILApplication
																.getCurrentUser()
																.getNickName());
												DataProvider
														.getInstance()
														.updateGroupPeopleProfile(
																pepoleInfo);

												FriendInfo friendInfo = null;
												friendInfo = new FriendInfo();
												// The user's own entry in the friend store, if there
												// is one, also gets the new picture id.
												friendInfo =  DataProvider.getInstance().getFriendById(UILApplication.getCurrentUser().getId());
												if(friendInfo!=null){
												friendInfo.setHeadPic(newHeadPic);
												DataProvider.getInstance().updateFriend(friendInfo);
												}

												handler.sendEmptyMessage(1);
											} else {
												handler.sendEmptyMessage(2);

											}
										} catch (JSONException e) {
											e.printStackTrace();
											// A reply that is not valid JSON, or lacks errorState
											// or result, is treated as a failed upload.
											handler.sendEmptyMessage(2);
										}
									}

								}));
				// Shown after the upload is handed off; handler messages 1 and 2 dismiss it.
				showProgress(getString(R.string.activity_user_upload_head));
			}
		}
	
	}

	/**
	 * Builds a new dialog on every call and stores it in progressDialog, which handler later
	 * dismisses; touches outside do not close it.
	 */
	private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_account);
		context = this;
		// Must be built before initViews, because initViews calls displayHeadPic, which passes
		// these options to the image loader; the user_60 drawable stands in while loading, for an
		// empty Uri and on failure.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_60)
				.showImageForEmptyUri(R.drawable.user_60)
				.showImageOnFail(R.drawable.user_60).cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		initViews();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		// Request codes 4, 5 and 6 must match the cases in onActivityResult that read the edited
		// nickname, phone and email.
		switch (v.getId()) {
		case R.id.iv_set_head_pic:
			showHeadPicDialog();
			break;
		case R.id.ly_set_account_nick_name:
			intent = new Intent(context, SettingEditActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.ly_set_account_sex:
		    showSexChooser();
			break;
		case R.id.ly_set_account_phone:
			intent = new Intent(context, SettingEditPhoneActivity.class);
			startActivityForResult(intent, 5);
			break;
		case R.id.ly_set_account_email:
			intent = new Intent(context,
					SettingEditEmailActivity.class);
			startActivityForResult(intent, 6);
			break;
		case R.id.ly_set_acccount_update_pwd:
			// The password screen is started without a request code, so it returns nothing to this
			// activity.
			startActivity(new Intent().setClass(context,
					SettingAccessUser.class));
			break;
		}
	}

}
