/*
 * Lists friends from DataProvider, each row with an accept button. A long press offers to reject
 * the request, and a tap opens a details screen. Friend requests are confirmed or deleted through
 * enqueued HttpClient2 requests. Changes reach the list through the handler: message 1 reloads
 * friendList from DataProvider, 2 follows a confirm by queueing 1, and 3 removes a rejected
 * friend. The refresh listener is registered in onStart and removed in onStop, and each refresh
 * also sends message 1. friendList is the one list read by the adapter, the click handlers and the
 * handler.
 */
package com.melnenix.ui;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.adapter.UndoAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendInfo;
import com.melnenix.login.Login;
import com.melnenix.util.PrefsUtil;
import com.melnenix.util.ToastUtil;
import com.melnenix.view.ConfirmDialog;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewFriendActivity extends ListActivity implements
		AdapterView.OnItemLongClickListener, DataProvider. RefreshListener {
	

	/**
	 * Wrapped in an UndoAdapter in setupListView; it reads friendList directly rather than holding
	 * its own copy.
	 */
	private FriendListAdapter friendAdapter;
	private ArrayList<FriendInfo> friendList = new ArrayList<FriendInfo>();
	DisplayImageOptions imageOptions;
	/**
	 * Shared by the reject and sign-out dialogs; each show call replaces it, and the listeners
	 * dismiss whichever dialog is stored here.
	 */
	ConfirmDialog dialog = null;

	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch(msg.what){
			case 1:
				// Replaces the list contents with DataProvider's current friends, then redraws.
				friendList.clear();
				friendList.addAll(DataProvider.getInstance().getAllFriends());
				friendAdapter.notifyDataSetChanged();
				break;
				
			case 2: //同意成功
				FriendInfo friend = (FriendInfo) msg.obj;
				if( handler != null ){
					// Does not reload here; it queues message 1, so the reload runs on a later
					// pass of the handler.
					handler.sendEmptyMessage(1);
				}
				break;
				
			case 3:
				// Deletes the friend from DataProvider by id, then removes the same object from
				// friendList, which redraws.
				DataProvider.getInstance().deleteFriend(((FriendInfo)msg.obj).getFriend());
				friendAdapter.removeFriend(msg.obj);
				break;

			default:
				break;
			}
		}
		
	};
	
	private void setupActionBar() {
		ActionBar bar = getActionBar();
		// Uses the options and mask form: of home, title and custom, only the custom view is
		// shown.
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
				ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_TITLE
						| ActionBar.DISPLAY_SHOW_CUSTOM);
		View customView = LayoutInflater.from(this).inflate(
				R.layout.activity_message_actionbar_layout, null);
		// 返回
		customView.findViewById(R.id.message_btn_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		
		customView.findViewById(R.id.message_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){
				// When isGuestUser() is true, a sign-out prompt is shown instead of opening the
				// search screen.
				if(AppPrefs.isGuestUser()){
					showLogoutDialog(getString(R.string.guest_prompt_newfriend_content));
				}else{
					startActivity(new Intent(NewFriendActivity.this, SearchPepoleActicity.class));
				}
			}
		});

		bar.setCustomView(customView);
	}

	private void setupListView() {
		getListView().setDivider(null);
		friendAdapter = new FriendListAdapter();
		// The list gets the wrapper, not friendAdapter, and the wrapper is attached to the list
		// before setAdapter.
		UndoAdapter adapter = new UndoAdapter(friendAdapter,
				R.layout.undo_row, R.id.undo_row_undobutton);
		adapter.attachListView(getListView());
		getListView().setOnItemLongClickListener(this);
		getListView().setAdapter(adapter);
		adapter.setCallback(new UndoListener());
		getListView().setDivider(null);

	}

	private int lastPosition = -1;
	private class UndoListener implements UndoAdapter.DismissCallback {
	}

	public void confirmFriend(String friendID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("friendId", friendID);
		// friendID is passed as the request tag and read back in onSuccess with Long.valueOf, so
		// it must be a numeric string.
		HttpClient2.getInstance().enqueue(
		new ApiRequest("friend/confirmFriend", params,
						new JsonResponseListener<Void>(null) {
							@Override
							public void onSuccess(Void response,
									Object requestTag) {							
								long frienddID =  Long.valueOf((String)requestTag);
								
								// Relies on the friend already being in DataProvider. Status 1 is
								// saved locally before message 2 triggers the reload.
								FriendInfo friendInfo =	DataProvider.getInstance().getFriendById(frienddID);
								friendInfo.setStatus(1);
								friendInfo.setNickName(friendInfo.getNickName());
								
								DataProvider.getInstance().saveFriend(friendInfo);
							
								Message msg = new Message();
								msg.what = 2;
								msg.obj = friendInfo;
								handler.sendMessage(msg);
							}
							@Override
							public void onError2(ApiError error, Object requestTag) {
								final Message msg = new Message();
								// For a server error code, the toast shows the message taken from
								// the response body; otherwise it shows the generic connection
								// error. msg only carries the text and is never sent.
								if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
									msg.obj = AppUtils.getErrorMessage(error.networkResponse.data);
								} else {
									msg.obj = getResources().getString(R.string.server_connect_error);
								}
								ToastUtil.showToast(NewFriendActivity.this, (String) msg.obj);
							}
							
						}, friendID));
	}
	
	
	public class FriendViewHolder {
		ImageView avatarView;
		ImageView acceptView;
		TextView nicknameView;
		TextView authInfoView;
	}
	
	private void showRejectDialog( final FriendInfo friendInfo) {
		
		dialog = new ConfirmDialog(this, getString(R.string.reject_add_friend),
										getString(R.string.reject) + friendInfo.getNickName()  
												+ getString(R.string.apply_friend));	
		
		dialog.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int which) {
				// Choice 0 sends the delete request and at once removes the row through message 3,
				// without waiting for the server reply; choice 1 just dismisses.
				if (which == 0) {					
					deleteFriend(String.valueOf(friendInfo.getFriend()));
					Message msg = new Message();
					msg.what = 3;
					msg.obj = friendInfo;
					handler.sendMessage(msg);					
				} else if (which == 1) {					
					dialog.dismiss();
				}
			}
		});
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}
	
	
	
	public void deleteFriend(String friendID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("friendId", friendID);
		// Both callbacks are empty, so the outcome of the request is not reported.
		HttpClient2.getInstance().enqueue(
		new ApiRequest("friend/delFriend", params,
						new JsonResponseListener<Void>(null) {
							@Override
							public void onSuccess(Void response,
									Object requestTag) {							
							}
							@Override
							public void onError2(ApiError error, Object requestTag) {
					
							}
							
						}, friendID));
	}


	private void showLogoutDialog(String text) {
		dialog = new ConfirmDialog(this, getString(R.string.guest_prompt_title), text);

		dialog.setResultListener(new ConfirmDialog.OnResultListener() {
			@Override
			public void onResult(int which) {
				// Choice 0 signs out: it resets DataProvider, blanks the "custom_covers" pref and
				// clears credentials. It then broadcasts ACTION_APP_QUIT and opens Login with
				// FLAG_ACTIVITY_CLEAR_TOP.
				if (which == 0) 
					{
					// 注销
					DataProvider.getInstance().reset();
					PrefsUtil.putString(getBaseContext(), "custom_covers", "");
					AppPrefs.clearCredentials();
					// 触发结束所有Activity
					Intent quit = new Intent("ACTION_APP_QUIT");
					sendBroadcast(quit);
					//跳转到登录
					Intent intent = new Intent();
					intent.setClass(getBaseContext(),Login.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					} 
				else 
					if (which == 1) {					
							dialog.dismiss();
					}
		}
		});
		
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);

}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Request code 4 matches startActivityForResult in onListItemClick. Any result other
			// than canceled only redraws; the data is not reloaded from DataProvider.
			case 4: {
				Logger.errorWithTag("abc",
						"come in onActivityResult");
				friendAdapter.notifyDataSetChanged();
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
		// user_48 is used while loading, for an empty URL and on failure. RGB_565 stores 2 bytes
		// per pixel instead of the 4 of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.user_48) 
				.showImageForEmptyUri(R.drawable.user_48) 
				.showImageOnFail(R.drawable.user_48)
				.cacheInMemory(true) 
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		setupActionBar();
		// Must run here, since onResume, which follows onCreate, calls notifyDataSetChanged on
		// friendAdapter.
		setupListView();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		Logger.errorWithTag("abc",
				"NewFriendActivity---onItemLongClick");
		boolean callSuper = false;

		// position indexes friendList directly. Returning true consumes the press, so no list
		// click follows; a null entry returns false.
		FriendInfo friendInfoAt = friendList.get(position);
		if (friendInfoAt != null) {
			showRejectDialog(friendInfoAt);
			callSuper = true;
		}

		return callSuper;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Logger.errorWithTag("abc",
				"NewFriendActivity---onListItemClick");

		FriendInfo friendInfoAt = friendList.get(position);
			
		Intent intent = new Intent();
		intent.setClass(this, GroupPeopleAndFriendDetailsView.class);
		Bundle bundle = new Bundle();
		bundle.putString("TYPE", "FriendInfo");
		bundle.putParcelable("DATA", friendInfoAt);

		intent.putExtras(bundle);
		// Uses code 4, which onActivityResult checks to redraw the list.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onResume() {
		super.onResume();
				
			// Reloads on every resume, so changes made on other screens show up when this one
			// returns.
			friendList.clear();
			friendList.addAll(DataProvider.getInstance().getAllFriends());
			friendAdapter.notifyDataSetChanged();
						
	}

	
	private class FriendListAdapter extends BaseAdapter {
		public FriendListAdapter() {

		}

		public FriendInfo getFriendAt(int position) {
			return friendList.get(position);
		}

		public void removeFriend(Object object) {
			// List.remove(Object) drops only the first element equal to the argument.
			friendList.remove(object);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return friendList.size();
		}

		@Override
		public Object getItem(int position) {
			return getFriendAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			FriendViewHolder viewHolder = null;
			// A new row gets its views looked up once and stored as the tag; a recycled row reuses
			// that holder.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(NewFriendActivity.this);
				view = inflater.inflate(R.layout.new_friend_item_layout, null);

				viewHolder = new FriendViewHolder();
				viewHolder.nicknameView = (TextView) view
						.findViewById(R.id.new_friend_item_content);
				viewHolder.avatarView = (ImageView) view
						.findViewById(R.id.new_friend_item_im);
				viewHolder.acceptView = (ImageView) view
						.findViewById(R.id.new_friend_item_accept);
				viewHolder.authInfoView = (TextView) view
						.findViewById(R.id.new_friend_tv_auth_info);

				view.setTag(viewHolder);
			} else
				viewHolder = (FriendViewHolder) view.getTag();

			FriendInfo friendInfo = friendList.get(position);

			viewHolder.nicknameView.setText(friendInfo
					.getNickName());
			String extraMsg = friendInfo.getExtraMsg();
			
			// Example: "hi" is shown with its double quotes; a null or empty message hides the
			// line.
			if (!TextUtils.isEmpty(extraMsg)) {
				viewHolder.authInfoView.setVisibility(View.VISIBLE);
				viewHolder.authInfoView.setText("\""+extraMsg+"\"");
			} else {
				viewHolder.authInfoView.setVisibility(View.GONE);
			}
			// Only a positive head picture value loads from the URL. Otherwise the default
			// drawable is set explicitly, so a recycled row does not keep the previous avatar.
			if( friendInfo.getHeadPic() > 0 ){
				ImageLoader.getInstance().displayImage(
						friendInfo.getHeadPicURL(), viewHolder.avatarView, imageOptions);
			}else{
				viewHolder.avatarView.setImageResource(R.drawable.user_48);
			}
			// The friend id travels on the button's tag, and the listener is set again on every
			// bind, so a tap confirms the friend shown in that row now.
			viewHolder.acceptView.setTag(String.valueOf(friendInfo.getFriend()));
			viewHolder.acceptView.setOnClickListener( new View.OnClickListener() {			
				@Override
				public void onClick(View view) {
					confirmFriend((String) view.getTag());
				}
			});
			return view;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pairs with the removal in onStop, so onRefresh is only called between onStart and
		// onStop.
		DataProvider.getInstance().addRefreshListener(this);
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {

		super.onStop();
	
		// Skipped when DataProvider.isNotCreated() is true, so getInstance is not called in that
		// case.
		if (!DataProvider.isNotCreated())
			DataProvider.getInstance().removeRefreshListener(this);
		
		EasyTracker.getInstance(this).activityStop(this);
	}


	@Override
	public void onRefresh() {
		Logger.errorWithTag("abc",
				"NewFriendActivity---FriendInfoChange");
		// Posts to the handler, which was created when the activity was, so the reload runs on
		// that thread's looper.
		handler.sendEmptyMessage(1);
	}

}
