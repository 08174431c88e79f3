/*
 * Shows the details screen for one group and lets the user act on it. It reads the group id from
 * the launching intent and loads the cached group from DataProvider. It then fills in the name,
 * creator, summary, counts and head picture, and asks the server for fresh group info and, when no
 * image sync is recorded, the group's image list. Network callbacks and DataProvider listener
 * callbacks post messages to one Handler, which updates the views or finishes the activity. The
 * listeners are registered in onStart and removed in onStop. A creator can dissolve the group and
 * a member can leave it; on success both clear the group's local members and images and finish
 * with RESULT_OK.
 */
package com.melnenix.view;

import com.app.imageloader.FileUploader;
import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.ControlService;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.GroupPepoleInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.AppConfig;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.GroupActivity;
import com.melnenix.ui.GroupPeopleActivity;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.util.AppStorage;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as an image and group listener on DataProvider only between onStart and onStop, so
 * the callbacks below reach it only while it is started.
 */
public class GroupDetailsView extends BaseActivity implements DataProvider.OnImageListener,DataProvider.OnGroupListener{

	RelativeLayout summaryLayout,membersLayout,picturesLayout;
	LinearLayout inviteLayout,exitLayout;	
	private TextView groupNameText,createrText,memberCountText,summaryText,imageCountText,exitGroupText,controlDescText;	
	private ImageView headPicView,summaryArrow,moreButton,exitButton,inviteButton;
	private View backButton;
	private SlideHolder slideHolder;
	/**
	 * groupId comes from the intent extra. imageCount decides whether the control action may start
	 * (zero shows a toast). localMemberCount is the size of the cached people list, and
	 * remoteMemberCount is the count last reported by onGroupUpdated.
	 */
	private long groupId,imageCount,localMemberCount,remoteMemberCount;
	/**
	 * Size of the last image list fetched by fetchGroupImages, or 0 when the response was null.
	 */
	long serverImageCount;
	/**
	 * group is the cached copy loaded by readIntentExtras and reloadGroup, and may be null.
	 * refreshedGroup is the server copy from fetchGroupInfo, reread after the summary edit screen
	 * returns; the summary can be edited only once it is non-null.
	 */
	GroupInfo group, refreshedGroup;
	
	SimpleConfirmDialog dissolveDialog;
	ConfirmDialog exitDialog;
	GroupMoreDialog actionMenu;
	ListDialog headPicDialog;
	ProgressDialog progressDialog;
	Bitmap avatarBitmap;
	
	/**
	 * Reused by chooseHeadPic, which clears it before refilling it so entries do not pile up each
	 * time the menu opens.
	 */
	List<String> headPicMenuItems = new ArrayList<String>();
	private DisplayImageOptions displayOptions;
	private Context context;
	/**
	 * Replaced with a new list on each successful image fetch.
	 */
	public List<ImageInfoExt> imageList = new ArrayList<ImageInfoExt>();
	/**
	 * The cropped bitmap is written here as a JPEG, uploaded from here, and deleted after a
	 * successful upload when the SD card is mounted.
	 */
	private static final String CLIP_IMAGE_PATH = Environment.getExternalStorageDirectory().toString()+"/clipGroupFaceImage.jpg";
	/**
	 * The handler switches on these what codes, so each value must stay distinct. Failure codes
	 * carry the text to show as a String in obj, and the two UPDATE_GROUP codes carry an Integer
	 * count.
	 */
	private static final int MSG_DELETE_GROUP_SUCCEED = 1;
	private static final int MSG_ABORT_GROUP_FAILED = 2;
	private static final int MSG_DELETE_GROUP_FAILED = 4;
	private static final int MSG_DELETE_GROUP_REALLY_S = 3;
	private static final int MSG_UPLOAD_HEAD_PIC_SUCCEED = 5;
	private static final int MSG_UPLOAD_HEAD_PIC_FAILED = 6;
	private static final int MSG_LOAD_HEAD_PIC = 11;
	private static final int MSG_FETCH_GROUP_FAILED = 8;
	private static final int MSG_FETCH_GROUP_SUCCEED = 9;
	private static final int MSG_NOT_GROUP_MEMBER = 12;
	private static final int MSG_CLOSE_PAGE = 13;
	private static final int MSG_GROUP_CURRENT_MEMBER_REMOVE = 14;	
	private static final int MSG_UPDATE_MEMBER_NUM = 16;
	private static final int MSG_REFRESH_GROUP_IMAGE_NUM = 15;
	private static final int MSG_UPDATE_GROUP_IMAGE_NUM = 18;
	private static final int MSG_UPDATE_GROUP_MEMBER_NUM = 17;
		
	/**
	 * Static, so it is shared by every instance; onStart resets it to false.
	 */
	public static boolean needRefresh = false;
	
	/**
	 * Created while the activity is constructed on the main thread, so the no-argument Handler
	 * binds to the main looper. Network and DataProvider callbacks therefore touch views only by
	 * posting here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case MSG_DELETE_GROUP_FAILED:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			// Sent after deleteGroup succeeds. The state 0 passed to removeGroup matches neither
			// branch of onGroupRemoved (which acts on 1 and 2), so this class shows no dialog for
			// it.
			case MSG_DELETE_GROUP_REALLY_S:
				DataProvider.getInstance().removeGroup(group, 0);
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
			case MSG_UPLOAD_HEAD_PIC_SUCCEED:
				// The progress dialog was created by uploadHeadPic before this message could be
				// handled. The group's headPic was already set by the upload callback, so
				// loadHeadPic shows the new image.
				progressDialog.dismiss();
				ToastUtil.showToastOnUiThread(context, getString(R.string.activity_group_upload_success),Toast.LENGTH_SHORT);
				loadHeadPic(group.getHeadPic(),group.getHeadPicURL());
				break;
			case MSG_UPLOAD_HEAD_PIC_FAILED:
				progressDialog.dismiss();
				ToastUtil.showToastOnUiThread(context, getString(R.string.activity_group_upload_failed),Toast.LENGTH_SHORT);
				break;
			// Sent after abortGroup succeeds, that is, when a member leaves. The local group data
			// is deleted here, rather than removed as in the dissolve path.
			case MSG_DELETE_GROUP_SUCCEED:
				DataProvider.getInstance().deleteGroupData(group);
				Intent i = new Intent();
				setResult(Activity.RESULT_OK, i);
				finish();
				break;
			case MSG_ABORT_GROUP_FAILED:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			case MSG_LOAD_HEAD_PIC:
				// group can be null after reloadGroup, just as readIntentExtras allows.
				if (group != null)
					loadHeadPic(group.getHeadPic(),group.getHeadPicURL());
				break;
			case MSG_FETCH_GROUP_FAILED:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			case MSG_FETCH_GROUP_SUCCEED:
				// Applies the server copy. An empty or null introduction is shown as a single
				// space, and imageCount is overwritten with the server count, which also changes
				// the control-action gate.
				if (refreshedGroup != null) {
					if (refreshedGroup.getIntroduction()!=null && !(refreshedGroup.getIntroduction().isEmpty()))
						summaryText.setText(refreshedGroup.getIntroduction());
					else
						summaryText.setText(" ");
					imageCount = refreshedGroup.getImageCount();
					createrText.setText(refreshedGroup.getCreaterName());
					imageCountText.setText(String.valueOf(imageCount));
				}
				break;
			// Both removal messages come from onGroupRemoved and show a dialog that cannot be
			// cancelled; its OK button sends MSG_CLOSE_PAGE.
			case MSG_NOT_GROUP_MEMBER:
				showConfirmDialog(getString(R.string.circle_had_dissolve),getString(R.string.exit_current_interface));
				break;
			case MSG_CLOSE_PAGE:
				Intent data = new Intent();
				setResult(Activity.RESULT_OK, data);
				finish();
				break;
			case MSG_GROUP_CURRENT_MEMBER_REMOVE:
				showConfirmDialog(getString(R.string.remove_out_circle),getString(R.string.exit_current_interface));
				break;
			case MSG_REFRESH_GROUP_IMAGE_NUM:
				// Runs on every onStart. Members and images are recounted from the local
				// DataProvider lists, and a null list counts as zero. imageCount takes the local
				// count, so the control gate follows it.
				Logger.errorWithTag("abc", "come in MSG_REFRESH_GROUP_IMAGE_NUM");
				// 这里更新成员数量和图片数量
				List<GroupPepoleInfo> peoples = DataProvider.getInstance()
						.getGroupPeopleList(groupId);
				List<ImageInfoExt> imgs = DataProvider.getInstance()
						.getImageInfoList(groupId);
				int memberCount = 0;
				if (peoples != null) {
					memberCount = peoples.size();
				}
				int imgCount = 0;
				if (imgs != null) {
					imgCount = imgs.size();
				}
				imageCount = imgCount;
				imageCountText.setText(String.valueOf(imgCount));// 更新图片数
				memberCountText.setText(String.valueOf(memberCount));// 更新成员人数
				break;
			case MSG_UPDATE_MEMBER_NUM:
				// remoteMemberCount is written by onGroupUpdated just before this message is sent.
				memberCountText.setText(String.valueOf(remoteMemberCount));
				break;
			case MSG_UPDATE_GROUP_MEMBER_NUM:
				// obj holds the autoboxed int total set by onGroupPeopleChanged, and the cast
				// unboxes it; the image case below works the same way with onImageAdded.
				int num = (Integer) msg.obj;
				memberCountText.setText(String.valueOf(num));
				break;
			case MSG_UPDATE_GROUP_IMAGE_NUM:		
				int imgNum = (Integer) msg.obj;					
				imageCountText.setText(String.valueOf(imgNum));
				break;
			}
			super.dispatchMessage(msg);
		}
	};
	
	/**
	 * A head picture id of zero or less means the group has none, so nothing is loaded and the
	 * view keeps its current drawable. displayOptions shows the group icon while loading, for an
	 * empty URL and on failure. For example, an id of 0 skips the load and an id of 42 loads the
	 * URL.
	 */
	private void loadHeadPic(long path, String url){
		if (path > 0) {
			ImageLoader.getInstance().displayImage(url, headPicView, displayOptions);
		}
	}
			
	/**
	 * Handles the crop result. It takes the bitmap from the "data" extra (cropImage asked for
	 * return-data) and saves it as a JPEG. It then submits a multipart upload to
	 * group/changeHeadPic with groupId as a text field and headPic as the file. If the extras are
	 * null or the save fails, nothing is uploaded and no message appears.
	 */
	private void uploadHeadPic(Intent picData){
		Bundle extras = picData.getExtras();
		if(extras!=null){
			avatarBitmap = extras.getParcelable("data");
			boolean flag = AppUtils.saveBitmapAsJpeg(avatarBitmap,CLIP_IMAGE_PATH);
			if(flag){
				Map<String, String> textParams = new HashMap<String, String>();
        		textParams.put("groupId",String.valueOf(group.getId()));
        		Map<String, String> fileparams = new HashMap<String, String>();
        		fileparams.put("headPic", CLIP_IMAGE_PATH);
        		HttpClient2.getInstance().onUploadFinished(new FileUploader(AppConfig.ServerAddress.baseUrl+"group/changeHeadPic", textParams, fileparams, new FileUploader.UploadListener() {
					@Override
					public void onProgress(int byteSent, int totalSize, int what) {}
					@Override
					public void onError(int errorState,String error) {
						handler.sendEmptyMessage(MSG_UPLOAD_HEAD_PIC_FAILED);
					}
					@Override
					public void onSuccess(String response) {
						// The temporary crop file is removed only when the SD card is mounted.
						if(AppUtils.isSdCardMounted()){
							AppStorage.deleteFile(CLIP_IMAGE_PATH);
						}
						group.getHeadPic();
						try {
							JSONObject json = new JSONObject(response);
							// The upload counts as a success only when errorState equals this
							// code. result then holds the new head picture id, which is stored on
							// the group and saved with notification. Any other errorState, or a
							// body that is not valid JSON, reports failure.
							if(220000 == json.getInt("errorState")){
								long newHead = json.getLong("result");
								group.setHeadPic(newHead);
								DataProvider.getInstance().saveGroupAndNotify(group);
								handler.sendEmptyMessage(MSG_UPLOAD_HEAD_PIC_SUCCEED);
							}else{
								handler.sendEmptyMessage(MSG_UPLOAD_HEAD_PIC_FAILED);
							}												
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(MSG_UPLOAD_HEAD_PIC_FAILED);
						}								
					}					
				}));
				// Shown after the upload is submitted. Callbacks reach the dialog only through
				// handler messages, which are queued on the main thread, so progressDialog is
				// assigned before any dismiss runs.
				showProgressDialog(getString(R.string.activity_group_upload_head));
			}
		}
	}
	
	/**
	 * Each call creates a new dialog and replaces the field. Touches outside do not cancel it, so
	 * it stays until the upload result dismisses it.
	 */
	private void showProgressDialog(String message) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	/**
	 * The dialog cannot be cancelled, so the back key cannot dismiss it. Its only button closes
	 * the page through MSG_CLOSE_PAGE.
	 */
	private void showConfirmDialog(String title,String content){
		AlertDialog.Builder builder= new AlertDialog.Builder(this, R.style.PopupTheme);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {								
				handler.sendEmptyMessage(MSG_CLOSE_PAGE);
			}
		});
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}
	
	/**
	 * Compared with group.getCreater() throughout this class to decide creator-only actions:
	 * editing the summary, dissolving, and changing the head picture.
	 */
	public static long getCurrentUserId() {
		return UILApplication.getCurrentUserId();
	}
	
	/**
	 * Called from populateViews. On success it stores the response in refreshedGroup even when it
	 * is null, saves and notifies only for a non-null response, and always posts
	 * MSG_FETCH_GROUP_SUCCEED; the handler then skips the view update for null.
	 */
	private void fetchGroupInfo(long groupId) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("groupId", String.valueOf(groupId));
		HttpClient2.getInstance().enqueue(new ApiRequest("group/getGroupInfo", requestParams,
				new JsonResponseListener<GroupInfo>(GroupInfo.class) {
				@Override
				public void onSuccess(GroupInfo response, Object extra) {
					refreshedGroup = response;
					if(response != null){
						DataProvider.getInstance().saveGroupAndNotify(response);
					}
					handler.sendEmptyMessage(MSG_FETCH_GROUP_SUCCEED);
				}
				@Override
				public void onSuccess(String response, Object extra) {
					// Logs the raw body, then hands it to the base listener.
					Logger.errorWithTag("nnn", "response:" + response);
					super.onSuccess(response, extra);
				}
				@Override
				public void onError2(ApiError error,Object extra) {
					Message msg = new Message();
					msg.what = MSG_FETCH_GROUP_FAILED;
					// When the check on error.getNetWorkCode() passes, the response body is shown, decoded as
					// UTF-8. Otherwise a generic server-connection message is used. deleteGroup
					// and abortGroup follow the same rule.
					if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
						msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
					}else{
						msg.obj = getResources().getString(R.string.server_connect_error);
					}
					handler.sendMessage(msg);
				}
			}, null));
	}
	
	/**
	 * The dissolve path, used by the creator. On success it clears the group's local people and
	 * images, then posts MSG_DELETE_GROUP_REALLY_S. The callbacks read group.getId(), which is the
	 * same value confirmDissolve passes in.
	 */
	private void deleteGroup(long groupId) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("groupId", String.valueOf(groupId));
		HttpClient2.getInstance().enqueue(new ApiRequest("group/deleteGroup", requestParams,
				new JsonResponseListener<Void>(null) {
				@Override
				public void onSuccess(Void response, Object extra) {
					DataProvider.getInstance().deleteGroupPeople(group.getId());					
					DataProvider.getInstance().deleteImageInfosOf(group.getId());
					handler.sendEmptyMessage(MSG_DELETE_GROUP_REALLY_S);
				}
				
				@Override
				public void onError2(ApiError error,Object extra) {
					Message msg = new Message();
					msg.what = MSG_DELETE_GROUP_FAILED;
					if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
						msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
					}else{
						msg.obj = getResources().getString(R.string.server_connect_error);
					}
					handler.sendMessage(msg);
				}
			}, null));
	}
	
	/**
	 * Requests the group's whole image list, with lastRequestTime 0. The group id goes in as the
	 * request's extra, so the callback gets it back without reading group. Each element becomes an
	 * ImageInfoExt. The list is stored locally, and a timestamp is recorded so later screens use
	 * the local list. Errors are ignored, which leaves the timestamp unset, so the next onCreate
	 * fetches again.
	 */
	private void fetchGroupImages() {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("groupId", "" + group.getId());
		requestParams.put("lastRequestTime", "0");
		HttpClient2.getInstance().enqueue(
				new ApiRequest("group/getGroupImgList",
						requestParams,
						new JsonResponseListener<JsonArray>(JsonArray.class) {

							@Override
							public void onSuccess(JsonArray response,
									Object extra) {
								// extra is the Long passed as the last argument of the ApiRequest
								// below.
								long groupId = (Long) extra;
								imageList = new ArrayList<ImageInfoExt>();
								imageList.clear();
								if (response != null) {
									for (int i = 0; i < response.size(); i++) {
										JsonObject imgObj = response.get(i)
												.getAsJsonObject();
										ImageInfoExt img = new ImageInfoExt(imgObj);
										imageList.add(img);
									}
								}
								// For example, a response holding three objects yields
								// serverImageCount 3 and inserts three images.
								if (response != null) {
									GroupDetailsView.this.serverImageCount = response
											.size();
								} else {
									GroupDetailsView.this.serverImageCount = 0;
								}
								DataProvider.getInstance().insertImageInfos(
										groupId, imageList);
								// A recorded timestamp above zero is what readIntentExtras and
								// onCreate check to treat the images as synced.
								DataProvider.getInstance().recordTimestamp(groupId);
							}

							@Override
							public void onError2(ApiError error, Object extra) {

							}

							@Override
							public void onSuccess(String response, Object extra) {
								super.onSuccess(response, extra);
							}
					}, new Long(group.getId())));
	}
	
	/**
	 * The leave path, used by members who are not the creator. It clears local data the same way
	 * as deleteGroup, but posts MSG_DELETE_GROUP_SUCCEED.
	 */
	private void abortGroup(long groupId) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("groupId", String.valueOf(groupId));
		HttpClient2.getInstance().enqueue(new ApiRequest("group/abortGroup", requestParams,
				new JsonResponseListener<Void>(null) {
				@Override
				public void onSuccess(Void response, Object extra) {
					DataProvider.getInstance().deleteGroupPeople(group.getId());
					DataProvider.getInstance().deleteImageInfosOf(group.getId());
					handler.sendEmptyMessage(MSG_DELETE_GROUP_SUCCEED);
				}
				
				@Override
				public void onError2(ApiError error,Object extra) {
					
					Message msg = new Message();
					msg.what = MSG_ABORT_GROUP_FAILED;
					if(AppUtils.isServerErrorCode(error.getNetWorkCode())){
						msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);					
					}else{
						msg.obj = getResources().getString(R.string.server_connect_error);
					}
					handler.sendMessage(msg);
				}
			}, null));
	}
	
	/**
	 * Invites the picked friends (group/massAddGroup, inviteeIds[]), as GroupPeopleActivity does.
	 */
	private void inviteFriends(long[] ids) {
		// Each id is sent as a decimal string; an empty array sends an empty inviteeIds list.
		List<String> inviteeIds = new ArrayList<String>();
		for (long id : ids) {
			inviteeIds.add(String.valueOf(id));
		}
		Map<String, String> requestParams = new HashMap<String, String>();
		// Uses the groupId field read from the intent, not group.getId().
		requestParams.put("groupId", String.valueOf(groupId));
		Map<String, List<String>> listParams = new HashMap<String, List<String>>();
		listParams.put("inviteeIds", inviteeIds);
		ApiRequest request = new ApiRequest("group/massAddGroup", requestParams,
				new JsonResponseListener<Void>(null) {
				@Override
				public void onSuccess(Void response, Object extra) {
					// The outcome is only logged; the member count changes on screen only through
					// the DataProvider callbacks.
					Logger.warn("invited friends to the group");
				}

				@Override
				public void onError2(ApiError error, Object extra) {
					Logger.error("inviting friends to the group failed");
				}
			}, null);
		// List-valued parameters are attached after construction, because the constructor takes
		// only single-valued ones.
		request.setParams(listParams);
		HttpClient2.getInstance().enqueue(request);
	}

	/**
	 * The launching intent must carry extras, since the bundle is used without a null check. A
	 * missing "groupId" reads as 0 through getLong. When no cached group exists, imageCount and
	 * localMemberCount stay 0, and populateViews later skips filling the views.
	 */
	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		groupId = bundle.getLong("groupId");
		group = DataProvider.getInstance().getGroup(groupId);
		if (group != null) {
			final long ts = DataProvider.getInstance().getTimestamp(groupId);
			// images already synced: count the local list, else use the group's own count
			if(ts > 0){
				imageCount = DataProvider.getInstance().getImageInfoList(groupId)
						.size();
			}else{
				imageCount = group.getImageCount();
			}
			// Member count from the local cache; it is shown by populateViews and refreshed on
			// onStart.
			localMemberCount = DataProvider.getInstance().getGroupPeopleList(groupId).size();
		}
	}
	
	/**
	 * Must run after setContentView, because it looks up views from that layout. It ends with
	 * populateViews, so the views are filled before bindListeners attaches handlers.
	 */
	private void bindViews(){
		slideHolder = (SlideHolder) findViewById(R.id.slideHolder);
		exitLayout = (LinearLayout) findViewById(R.id.exit_group_layout);
		inviteLayout = (LinearLayout) findViewById(R.id.invite_fri_add_group_layout);
		exitGroupText = (TextView) findViewById(R.id.tv_exit_group);
		exitButton = (ImageView) findViewById(R.id.iv_exit_group);
		inviteButton = (ImageView) findViewById(R.id.iv_invite_fri_add_group);
		backButton = findViewById(R.id.iv_group_details_back);
		moreButton = (ImageView) findViewById(R.id.iv_group_details_more);
		// The guest user never sees the more menu, but can still leave or dissolve
		// through the slide-out exit button.
		if (AppPrefs.isGuestUser()){
			moreButton.setVisibility(View.GONE);
		}		
		headPicView = (ImageView) findViewById(R.id.iv_group_details_headpic);
		summaryArrow = (ImageView) findViewById(R.id.iv_summary_arrow);
		controlDescText = (TextView)findViewById(R.id.tv_details_control_desc);
		groupNameText = (TextView) findViewById(R.id.tv_group_name);
		createrText = (TextView) findViewById(R.id.tv_group_details_creater);		
		memberCountText = (TextView) findViewById(R.id.tv_group_details_membernum);
		imageCountText = (TextView) findViewById(R.id.tv_group_details_image_num);
		summaryText = (TextView) findViewById(R.id.tv_group_summary_content);
		summaryLayout = (RelativeLayout) findViewById(R.id.group_summary_layout);
		membersLayout = (RelativeLayout) findViewById(R.id.relayout_group_members);
		picturesLayout = (RelativeLayout) findViewById(R.id.relayout_group_pictures);
		populateViews();
	}
	
	private void populateViews(){
		if(group != null){
			groupNameText.setText(group.getName());
			groupNameText.setMovementMethod(ScrollingMovementMethod.getInstance());
			// A creator missing from the cached people list, or one with a null nickname, is shown
			// as a single space.
			if(DataProvider.getInstance().getGroupPeople(groupId, group.getCreater()) == null){
				createrText.setText(" ");
			}else{
				String createrNickName = DataProvider.getInstance().getGroupPeople(groupId, group.getCreater()).getNickName();
				if (createrNickName == null){
					createrNickName = " ";
				}
				createrText.setText(createrNickName);
			}			
			loadHeadPic(group.getHeadPic(), group.getHeadPicURL());	
			// Only a creator who is not the guest user gets the clickable summary with an arrow.
			// Everyone else gets a plain, scrollable, read-only summary.
			if (AppPrefs.isGuestUser() == true) {
				summaryArrow.setVisibility(View.GONE);
				summaryLayout.setClickable(false);
				summaryLayout.setBackgroundColor(getResources().getColor(R.color.white));
				summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
			} else {
				if(getCurrentUserId() == group.getCreater()){
					summaryArrow.setVisibility(View.VISIBLE);
					summaryLayout.setClickable(true);
				}else{
					summaryArrow.setVisibility(View.GONE);
					summaryLayout.setClickable(false);
					summaryLayout.setBackgroundColor(getResources().getColor(R.color.white));
					summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
				}
			}
			// This local count is replaced by the recount in onStart and by the listener updates.
			memberCountText.setText(String.valueOf(localMemberCount));
			summaryText.setText(group.getIntroduction());
			// The refresh starts only when a cached group exists; its result arrives as
			// MSG_FETCH_GROUP_SUCCEED or MSG_FETCH_GROUP_FAILED.
			fetchGroupInfo(group.getId());
		}
	}
	
	private void bindListeners(){
		summaryLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Editing also needs refreshedGroup, so taps before fetchGroupInfo returns do
				// nothing. Request code 7 makes onActivityResult reread the summary.
				if (AppPrefs.isGuestUser() == false) {
					if (getCurrentUserId() == group.getCreater() && refreshedGroup != null) {
							Intent intent = new Intent();
							intent.setClass(context, GroupSummaryContentModify.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("GROUP_INFO", group);
							bundle.putString("GROUP_SUMMARY",
									refreshedGroup.getIntroduction());
							intent.putExtras(bundle);
							startActivityForResult(intent, 7);
					}
				}
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (group != null) {
					if (getCurrentUserId() == group.getCreater()) {
						// Each menu has one item, so index 0 is the only choice that acts. The
						// creator's item dissolves the group and everyone else's leaves it. The
						// offset passed is the action bar height plus one pixel.
						actionMenu = new GroupMoreDialog(context,R.drawable.dissolve_group_icon,getString(R.string.dissolve_group),(int) getResources().getDimension(R.dimen.expanded_actionbar_height) + 1);
						actionMenu.setListener(new GroupMoreDialog.OnMoreSelectedListener() {
							@Override
							public void onMoreSelected(int which) {								
								if (which == 0)
									confirmDissolve();
							}
						});
						actionMenu.show();
						actionMenu.setCanceledOnTouchOutside(true);
					} else {
						actionMenu = new GroupMoreDialog(context, R.drawable.exit_group_icon,getString(R.string.exit_group),(int)getResources().getDimension(R.dimen.expanded_actionbar_height)+1);
						actionMenu.setListener(new GroupMoreDialog.OnMoreSelectedListener() {
							@Override
							public void onMoreSelected(int which) {								
								if (which == 0)
									confirmExitGroup();
							}
						});
						actionMenu.show();
						actionMenu.setCanceledOnTouchOutside(true);
					}
				}
			}
		});
		
		//exit or dissolve the group
		exitButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The slide panel is closed before the confirmation dialog opens.
				slideHolder.close();
				if (group != null) {
					if (getCurrentUserId() == group.getCreater()) {
						confirmDissolve();
					} else {
						confirmExitGroup();
					}
				}
			}
		});
		
		//change background color when exit_group_area is clicked
		exitButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					exitLayout.setBackgroundColor(getResources().getColor(R.color.theme_login_register_btn_click_color));
				} else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
					exitLayout.setBackgroundColor(getResources().getColor(R.color.more_bg));
				}
				// Returning false leaves the touch unconsumed, so the click listener above still
				// fires.
				return false;
			}
		});
		
		inviteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 10 routes the picked friends back to inviteFriends through
				// onActivityResult.
				slideHolder.close();
				Intent countIntent = new Intent(context,
						MultiSelectionActivity.class);
				countIntent.putExtra("forWhat", "createrInviteFriensAddGroup");
				countIntent.putExtra("group_id", groupId);
				startActivityForResult(countIntent, 10);
			}
		});
		
		inviteButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					inviteLayout.setBackgroundColor(getResources().getColor(R.color.theme_login_register_btn_click_color));
				} else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
					inviteLayout.setBackgroundColor(getResources().getColor(R.color.more_bg));
				}
				return false;
			}
		});
		
		headPicView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the creator may change the head picture; everyone else gets a toast.
				if(group != null && group.getCreater() == getCurrentUserId()){
					chooseHeadPic();
				}else{
					ToastUtil.showToastOnUiThread(context, getString(R.string.activity_group_not),Toast.LENGTH_SHORT);
				}
			}
		});
		
		controlDescText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppPrefs.isGuestUser() == true){
					showGuestPrompt(getString(R.string.guest_prompt_what_control_content));
				}else{
					// imageCount comes from the local list or the server, whichever set it last.
					// With zero images the action does not start.
					if (imageCount == 0) {
						Toast.makeText(context, R.string.no_image_for_xiutu,Toast.LENGTH_SHORT).show();
						return;
					}
					// The group id is stored in the static ControlService.pendingId and passed on
					// to the selection screen.
					ControlService.pendingId = group.getId();
					Intent intent = new Intent(context,MultiSelectionActivity.class);
					intent.putExtra("forWhat", "groups_control");					
					intent.putExtra("group_id", ControlService.pendingId);
					startActivity(intent);
				}
			}
		});
		
		membersLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GroupPeopleActivity.class);
				Bundle bundle = new Bundle();
				// The members screen reads "groupId" and the pictures screen below reads
				// "GROUP_ID"; each key must match what its target activity expects.
				bundle.putLong("groupId", group.getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		picturesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("GROUP_ID", group.getId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * The dialog reports 0 to confirm, which calls deleteGroup, and 1 to cancel. Touching outside
	 * also cancels it.
	 */
	private void confirmDissolve() {
		dissolveDialog = new SimpleConfirmDialog(context, getString(R.string.dissolve_group_desc));
		dissolveDialog.setResultListener(new SimpleConfirmDialog.OnResultListener() {			
			@Override
			public void onResult(int way) {
				if(way == 0){
					deleteGroup(group.getId());
				}else if(way == 1){
					dissolveDialog.dismiss();
				}
			}
		});
		dissolveDialog.show();
		dissolveDialog.setCanceledOnTouchOutside(true);
	}
	
	private void confirmExitGroup() {
		exitDialog = new ConfirmDialog(context, getString(R.string.action_menu_out_desc), getString(R.string.quit_ciccle_prompt));
		exitDialog.setResultListener(new ConfirmDialog.OnResultListener() {			
			@Override
			public void onResult(int way) {
				// Same result codes as confirmDissolve, but confirming calls abortGroup.
				if(way == 0){
					abortGroup(group.getId());
				}else if(way == 1){
					if(exitDialog!=null)exitDialog.dismiss();
				}
			}
		});
		exitDialog.show();
		exitDialog.setCanceledOnTouchOutside(true);
	}
		
	/**
	 * Item 0 opens the gallery with request code 0. Item 1 opens the camera with request code 1,
	 * which writes to the file from createCaptureUri; without an SD card it shows a toast instead.
	 * Both results then go through cropImage.
	 */
	private void chooseHeadPic() {
		String[] items = new String[] { getString(R.string.activity_create_select_local), getString(R.string.photograph) };
		headPicMenuItems.clear();
		for(int i=0;i<items.length;i++){
			headPicMenuItems.add(items[i]);
		}
		headPicDialog = new ListDialog(context,getString(R.string.set_head_pic),headPicMenuItems);
		headPicDialog.setListener(new ListDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position) {
				if (position == 0) {
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, 0);
				} else if (position == 1) {
					if (AppUtils.isSdCardMounted()) {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,createCaptureUri());
						intent.putExtra(
								MediaStore.EXTRA_VIDEO_QUALITY,
								0);
						startActivityForResult(intent, 1);
					} else {
						ToastUtil.showToastOnUiThread(context,getString(R.string.activity_please_insert_sdcard),Toast.LENGTH_SHORT);
					}
				}
			}
		});
		headPicDialog.show();
		headPicDialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Builds the same file URI each time, so onActivityResult can find the camera output for
	 * request code 1 without storing it.
	 */
	private Uri createCaptureUri() {
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
				"faceImage.jpg"));
	}
	
	/**
	 * Rereads the cached group and reloads the head picture through the handler, so it can be
	 * called from any thread.
	 */
	public void reloadGroup() {
		group = DataProvider.getInstance().getGroup(this.groupId);
		handler.sendEmptyMessage(MSG_LOAD_HEAD_PIC);
	}
	@Override
	public void onImageAdded(long imageId) {
		List<ImageInfoExt> imgs = DataProvider.getInstance().getImageInfoList(groupId);
		int total = 0;
		if(imgs != null){
			total = imgs.size();
		}
		Message msg = new Message();
		msg.what = MSG_UPDATE_GROUP_IMAGE_NUM;
		msg.obj = total;
		handler.sendMessage(msg);
	}	
	@Override
	public void onImageRemoved(long imageId) {
		
	}
	/**
	 * Asks for a 1:1 crop scaled to 300 by 300. The result comes back as a bitmap in the extras
	 * under request code 2, and uploadHeadPic reads it from there.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX",1);
		intent.putExtra("aspectY",1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// 直接使用bitmap输出
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	@Override
	public void onGroupSaved(GroupInfo group) {
		
	}
	@Override
	public void onGroupRemoved(GroupInfo group,int stateBeforeDeleted) {
		if (group.getId() == groupId) {
			if (!(group.getCreater() == getCurrentUserId())) {
				if (stateBeforeDeleted == 1) {
					handler.sendEmptyMessage(MSG_NOT_GROUP_MEMBER);
				} else if (stateBeforeDeleted == 2) {
					handler.sendEmptyMessage(MSG_GROUP_CURRENT_MEMBER_REMOVE);
				}
			}
		}
	}	
	@Override
	public void onGroupPeopleChanged() {	
		List<GroupPepoleInfo> peoples = DataProvider.getInstance().getGroupPeopleList(groupId);
		int total = 0;
		if(peoples != null){
			total = peoples.size();
		}
		Message msg = new Message();
		msg.what = MSG_UPDATE_GROUP_MEMBER_NUM;
		msg.obj = total;
		handler.sendMessage(msg);
	}
	@Override
	public void onGroupAdded(GroupInfo group) {
		reloadGroup();
	}
	@Override
	public void onGroupUpdated(GroupInfo group) {
		// Ignores updates to other groups, then shows the member count the update carries.
		if (group.getId() != groupId) {
			return;
		}
		remoteMemberCount = group.getMemberCount();
		handler.sendEmptyMessage(MSG_UPDATE_MEMBER_NUM);		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Any result except a cancel is handled. Request code 0 is the gallery, 1 the camera, 2
		// the crop, 7 the summary edit and 10 the invite picker.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:// 相册选中获取裁剪图片
				Uri uri = intent.getData();
				cropImage(uri);
				break;
			case 1:// 拍照获取裁剪图片
				if (AppUtils.isSdCardMounted()) {
					uri = createCaptureUri();
					cropImage(uri);
				} else {
					ToastUtil.showToastOnUiThread(context,getString(R.string.activity_not_sdcard_not_image),Toast.LENGTH_SHORT);
				}
				break;
			case 2:// 裁剪之后保存
				if (intent != null) {
					uploadHeadPic(intent);
				}
				break;
			case 7:
				// Rereads the cached group so the summary shows what is stored after the edit
				// screen returns.
				refreshedGroup = DataProvider.getInstance().getGroup(groupId);
				summaryText.setText(refreshedGroup.getIntroduction());
				break;
			case 10:// friends picked by the invite button (MultiSelectionActivity)
				// The selection screen returns the picked ids as a long array under
				// "selected_people".
				inviteFriends(intent.getLongArrayExtra("selected_people"));
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The steps are ordered. displayOptions must exist before bindViews, because populateViews
		// calls loadHeadPic. readIntentExtras must run before bindViews, because populateViews
		// needs group and localMemberCount. bindListeners needs the views that bindViews looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_details);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context = this;
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.group_icon_72)
		.showImageForEmptyUri(R.drawable.group_icon_72)
		.showImageOnFail(R.drawable.group_icon_72) 
		.cacheInMemory(true)
		.cacheOnDisk(true) 
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		readIntentExtras();
		bindViews();
		bindListeners();
		
		//Initial Sycn Image
		final long imgTs = DataProvider.getInstance().getTimestamp(groupId);
		if (group != null && imgTs <= 0) {
			fetchGroupImages();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (needRefresh) {
			needRefresh = false;
		}
		// Queued, so the recount runs after onStart returns. Listeners are registered on every
		// start and removed in onStop, which keeps DataProvider from calling a stopped screen.
		handler.sendEmptyMessage(MSG_REFRESH_GROUP_IMAGE_NUM);
		DataProvider.getInstance().addGroupListener(this);
		DataProvider.getInstance().addImageListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DataProvider.getInstance().removeGroupListener(this);
		DataProvider.getInstance().removeImageListener(this);
	}
}
