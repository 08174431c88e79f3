/*
 * Shows a group's details from a search result and lets the user join it. onCreate reads the
 * GroupInfo and its id from the intent, fills the views and wires the back and join buttons. Join
 * requests run through HttpClient2 and report back by posting numbered messages to the handler,
 * which shows toasts, loads the head picture or closes the screen on the UI thread. While started,
 * the activity is a DataProvider group listener, and an added group makes it reload the group by
 * id and refresh the head picture.
 */
package com.melnenix.view;

import com.a.a.client.HttpClient2;
import com.app.net.ApiError;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.GroupInfo;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.GroupActivity;
import com.garretor.melnenix.R;

import java.util.HashMap;
import java.util.Map;

public class GroupDetailsFromSearch extends BaseActivity implements DataProvider.GroupListener{
	private View backButton;
	private ImageView headPic;
	private TextView groupName;
	private TextView createrName;
	private TextView memberNum;
	private TextView imageNum;
	private TextView summaryText;
	private TextView btnText;
	private DisplayImageOptions displayOptions;
	RelativeLayout backLayout;
	private Context context;
	private long groupId;
	/**
	 * Starts as the group from the intent; reloadGroup replaces it with DataProvider's copy.
	 */
	GroupInfo group;
	@Override
	public void onGroupSaved(GroupInfo group) {

	}

	@Override
	public void onGroupRemoved(GroupInfo group, int memberCount) {

	}

	@Override
	public void onGroupPeopleChanged() {

	}

	@Override
	public void onGroupAdded(GroupInfo group) {
		reloadGroup();
	}

	@Override
	public void onGroupUpdated(GroupInfo group) {

	}

	/**
	 * Created on the main thread along with the activity, so messages posted from network
	 * callbacks are handled on the UI thread. The what codes mean: 1, the join succeeded, so toast
	 * and close; 2 and 4, toast the text in obj; 3, open GroupActivity for this group and close;
	 * 5, reload the head picture.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			switch(msg.what) {
				case 1:
					ToastUtil.showToastOnUiThread(context, getString(R.string.activity_group_add_success), Toast.LENGTH_SHORT);
					finish();
					break;
				case 2:
					ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
					break;
				case 3:
					Intent intent = new Intent(context, GroupActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("GROUP_ID", group.getId());
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
					break;
				case 4:
					ToastUtil.showToastOnUiThread(context, (String) msg.obj, Toast.LENGTH_SHORT);
					break;
				case 5:
					loadHeadPic(group.getHeadPic(), group.getHeadPicURL());
					break;
				default:
					break;
			}
			// Calling super afterwards still passes the message on to any callback or
			// handleMessage.
			super.dispatchMessage(msg);
		}
	};

	private void joinGroup(long groupId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupId", String.valueOf(groupId));
		// The request carries the current group as its tag.
		final Object tag = group;
		ApiRequest request = new ApiRequest("group/addGroup", params, new JsonResponseListener<Void>(null) {
			@Override
			public void onSuccess(Void data, Object tag) {
				handler.sendEmptyMessage(1);
			}

			@Override
			public void onError2(ApiError error, Object tag) {
				Message msg = new Message();
				msg.what = 2;
				// When AppUtils.isInRange accepts error.getNetWorkCode(), the bytes in error.networkResponse.data are shown as
				// UTF-8 text. Otherwise the generic connection error is shown.
				if(AppUtils.isInRange(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				}else {
					msg.obj = getResources().getString(R.string.server_connect_error);
				}
				handler.sendMessage(msg);
			}
		}, tag);
		HttpClient2.getInstance().enqueue(request);
	}

	/**
	 * A head picture id of zero or less skips the load and leaves the view showing what it already
	 * had.
	 */
	private void loadHeadPic(long headpicId, String headPicUrl){
		if(headpicId > 0){
			ImageLoader.getInstance().displayImage(headPicUrl, headPic,displayOptions);
		}
	}

	/**
	 * Expects extras to be present. The group comes from "DATA" and the id from "groupId", which
	 * reads as 0 when that key is absent.
	 */
	private void readIntentExtras(){
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		group = (GroupInfo)extras.getSerializable("DATA");
		groupId = extras.getLong("groupId");
	}
	
	private void bindViews() {
		backLayout = (RelativeLayout)findViewById(R.id.group_detail_search_back_relayout);
		backButton = findViewById(R.id.iv_group_details_back);
		headPic = (ImageView)findViewById(R.id.iv_group_details_headpic);
		groupName = (TextView)findViewById(R.id.tv_group_name);
		createrName = (TextView)findViewById(R.id.tv_group_details_creater);
		memberNum = (TextView)findViewById(R.id.tv_group_details_membernum);
		imageNum = (TextView)findViewById(R.id.tv_group_details_image_num);
		summaryText = (TextView)findViewById(R.id.tv_group_summary_content);
		btnText = (TextView)findViewById(R.id.tv_group_details_btn_text);
		// Lets a long introduction scroll inside its TextView.
		summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
		fillGroupInfo();
	}
	
	private void fillGroupInfo(){
		if(group != null){
			groupName.setText(group.getName());
			createrName.setText(group.getCreaterName());
			summaryText.setText(group.getIntroduction());
			loadHeadPic(group.getHeadPic(), group.getHeadPicURL());
			// The counts are turned into strings because setText with an int would be read as a
			// resource id.
			memberNum.setText(group.getMemberCount() + "");
			imageNum.setText(group.getImageCount() + "");
		}
	}
	
	private void setListeners(){
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		btnText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(group != null){
					joinGroup(group.getId());
				}
			}
		});
	}

	/**
	 * Runs from the onGroupAdded callback; posting 5 moves the picture load onto the handler's
	 * thread.
	 */
	public void reloadGroup() {
			group = DataProvider.getInstance().getGroup(groupId);
			handler.sendEmptyMessage(5);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_details_search);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.context = this;
		this.displayOptions = new DisplayImageOptions.Builder()
		 .showImageOnLoading(R.drawable.group_icon_72)
		 .showImageForEmptyUri(R.drawable.group_icon_72)
		 .showImageOnFail(R.drawable.group_icon_72)
		 .cacheInMemory(true)
		 .cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// Order matters here: readIntentExtras sets group before bindViews fills the views from
		// it, and displayOptions must exist before fillGroupInfo loads the head picture.
		readIntentExtras();
		bindViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override protected void onStart() {
		super.onStart();
		// Registering in onStart and removing in onStop limits group callbacks to the time the
		// activity is visible.
		DataProvider.getInstance().addGroupListener(this);
	}

	@Override protected void onStop() {
		super.onStop();
		DataProvider.getInstance().removeGroupListener(this);
	}
}
