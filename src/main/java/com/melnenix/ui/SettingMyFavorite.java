/*
 * Shows a grid of showcase images for the current user or, when opened for someone else, for that
 * friend, with the title counting against a limit of 12. onCreate maps the FromWhere extra to
 * fromMode 1, 2 or 3 and picks friendId, then loadFriendFavorites fetches the friend info. Its
 * callbacks post message 1 with the data, or message 2 with error text, to the handler, which
 * rebuilds images and the adapter. After the selector returns OK, mergeSelectedImages puts newly
 * chosen stored ids ahead of the current list. The static needsRefresh flag makes the next onStart
 * reload.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.melnenix.adapter.AlbumAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.FriendData;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.OtherImageInfo;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingMyFavorite extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * fromMode values: 1 when opened from settings, 2 from the user's own profile; mode 3, for
	 * another user, is compared as a plain literal.
	 */
	private final int modeSetting = 1;
	private final int modeMyself = 2;
	private TextView titleView;
	private GridView gridView;
	private LinearLayout emptyLayout;
	private AlbumAdapter adapter;
	private Context context;
	/**
	 * Ids parsed from the locally stored open-image list, in stored order; mergeSelectedImages
	 * walks them from last to first.
	 */
	List<Long> imageIds = new ArrayList<Long>();
	String openImagesJson;
	/**
	 * Backs the adapter and is the list passed to the selector and viewer screens; the handler and
	 * the merge clear and refill it in place.
	 */
	ArrayList<ImageInfoExt> images = new ArrayList<ImageInfoExt>();
	
	/**
	 * Scratch copy made during a merge, so the earlier entries can be added back after the new
	 * ones.
	 */
	ArrayList<ImageInfoExt> cachedImages = new ArrayList<ImageInfoExt>();
	
	/**
	 * Static, so another screen can set it; onStart clears it and reloads the showcase.
	 */
	public static boolean needsRefresh = false;
	/**
	 * Static and reassigned in onCreate from FromWhere; an unmatched FromWhere leaves the previous
	 * value in place.
	 */
	public static int fromMode = 0;
	
	/**
	 * Ids from the last server reply; each successful load replaces the list, and a merge skips
	 * any id already in it.
	 */
	List<Long> showCaseIds = new ArrayList<Long>();
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_set_head_title);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(this);
		emptyLayout = (LinearLayout) findViewById(R.id.no_image_lineLayout);
		
		// The add button is made visible only in modes 1 and 2; otherwise it keeps the layout's
		// visibility, though its listener is always set.
		if (fromMode == modeSetting || fromMode == modeMyself)
			findViewById(R.id.add).setVisibility(View.VISIBLE);
		
		findViewById(R.id.add).setOnClickListener(this);
		findViewById(R.id.actionbar_menu_back).setOnClickListener(this);
		findViewById(R.id.no_image_lineLayout).setOnClickListener(this);
	}
	
	/**
	 * Example: 5 images gives the title followed by (5/12).
	 */
	private void updateTitle( int i) {
		titleView.setText(getString(R.string.setting_my_favorite_title) + "(" + i + "/12)");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with an empty intent before finishing, as the toolbar back button
		// does, so the caller sees OK either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(RESULT_OK, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	};
	/**
	 * 刷新图片
	 */
	private void loadFriendFavorites(long friendId) {

		Map<String, String> map = new HashMap<String, String>();
		map.put("friendId", String.valueOf(friendId));
 
		
		
		// The callbacks never touch views; they store showCaseIds and post to handler, which
		// updates the grid.
		HttpClient2.getInstance().enqueue(new ApiRequest("friend/getFriendInfo", map, new 
				JsonResponseListener<FriendData>(FriendData.class) {

			@Override
			public void onSuccess(FriendData friendData, Object state) {
				// Assigned before the message is posted, so the handler reads the new list.
				showCaseIds = friendData.getShowCase();				
				
				com.melnenix.common.Logger.errorWithTag("abc", "getOpenImages4Network-images:" + friendData.getShowCase());
				Message msg = new Message();
				msg.what = 1;
				msg.obj = friendData;
				if(handler != null)
					handler.sendMessage(msg);
			}
			
			@Override
			public void onResponse (String response, Object state) {
				super.onResponse(response, state);
				com.melnenix.common.Logger.errorWithTag("abc", "getOpenImages4Network---response:" + response);
			}
			
			@Override
			public void onError2(ApiError error, Object state) {
				Message msg = new Message();
				msg.what = 2;
				// When the check on error.getNetWorkCode() passes, the message is the response body decoded as
				// UTF-8. Otherwise it is the generic connection error text.
				if (AppUtils.isServerErrorCode(error.getNetWorkCode())) {
					msg.obj = AppUtils.bytesToUtf8String(error.networkResponse.data);
				} else {
					msg.obj =  SettingMyFavorite.this.getResources().getString(R.string.server_connect_error);
				}
				if(handler != null)
					handler.sendMessage(msg);
			}
		}, null));
	}
	
	/**
	 * Runs after the selector returns OK and reads the current user's stored open-image ids. A
	 * null string, or a parsed list that is null or empty, leaves the grid unchanged. Example:
	 * stored ids [4, 7, 9] with showCaseIds [7] and earlier images A, B give 9, 4, A, B.
	 */
	private void mergeSelectedImages() {
		openImagesJson = DataProvider.getInstance().getFriendOpenImgs(UILApplication.getCurrentUserId());
		com.melnenix.common.Logger.errorWithTag("abc", "openImgs:" + openImagesJson);
		if (openImagesJson != null) {
			imageIds = AppUtils.parseLongList(openImagesJson);
			if (imageIds == null || imageIds.isEmpty()) {
				return;
			}
			cachedImages.clear();
			
			if (images != null) {
				for (int j = 0; j < images.size(); j++) {
					cachedImages.add(images.get(j));
				}
			}
			images.clear();
			for (int i = imageIds.size() - 1; i >= 0; i--) {
				com.melnenix.common.Logger.errorWithTag("abc", "i:" + i + ",imageId:" + String.valueOf(imageIds.get(i)));
				if (showCaseIds != null) {
					if (showCaseIds.contains(imageIds.get(i))) {
						continue;
					} else {
						images.add(DataProvider.getInstance().getImageInfo(imageIds.get(i)));
					}
				} else {
					images.add(DataProvider.getInstance().getImageInfo(imageIds.get(i)));
				}
			}
			if (cachedImages != null) {
				for (int m = 0; m < cachedImages.size(); m++) {
					images.add(cachedImages.get(m));
				}
			}
			
			// The title and adapter are updated only when the merged list is non-empty; otherwise
			// the old view stays.
			if (images != null && !images.isEmpty()) {
				updateTitle(images.size());
				emptyLayout.setVisibility(View.GONE);
				resetAdapter();
			}
		}
	}

	/**
	 * The old adapter is unsubscribed before it is replaced, as onDestroy does for the current
	 * one. Mode 3 uses the constructor that also takes friendId.
	 */
	private void resetAdapter() {
		if (adapter != null) {
			adapter.unsubscribe();
		}
		if(fromMode == 3) {
			adapter = new AlbumAdapter(context, images, false, true, friendId);
		} else {
			adapter = new AlbumAdapter(context, images, false);
		}
		
		gridView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			// Request 10 is the image selector, opened from the add button or the empty view.
			case 10:
				mergeSelectedImages();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.add:
			// When isGuestUser() is true, only the guest prompt appears and the selector is not
			// opened.
			if (AppPrefs.isGuestUser()) {
				showGuestPrompt(getString(R.string.guest_prompt_set_my_favorite_content));
				break;
			}
			// Example: with 11 images the selector opens with the current list; at 12 or more a
			// limit toast shows instead.
			if (images.size() < 12) {
				intent.setClass(context, SelectImageInMyFavorite.class);
				intent.putParcelableArrayListExtra("IMAGELIST_INTENT", images);
				startActivityForResult(intent, 10);
			} else {
				ToastUtil.showToastOnUiThread(context, getString(R.string.favorite_image_max), Toast.LENGTH_SHORT);
			}
			
			break;
		case R.id.actionbar_menu_back:
			this.setResult(RESULT_OK, new Intent());
			finish();
			break;
			
		// The empty view opens the selector with HAD_IMAGE_NUM 0 and no image list; guests get
		// only the prompt.
		case R.id.no_image_lineLayout:
			if (AppPrefs.isGuestUser()) {
				showGuestPrompt(getString(R.string.guest_prompt_set_my_favorite_content));
				break;
			};
			
			intent.setClass(context, SelectImageInMyFavorite.class);
			intent.putExtra("HAD_IMAGE_NUM", 0);
			startActivityForResult(intent, 10);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_my_favorite);
		context = this;
		
		String intentStr = this.getIntent().getStringExtra("FromWhere");
		
		// Example: peopleDetailsOther sets mode 3 and takes friendId from the friendId extra, 0 if
		// absent; the other two values use the current user's id.
		if(intentStr.equals("Setting")){
			fromMode = 1;
			friendId = UILApplication.getCurrentUserId();
		}
		else if(intentStr.equals("peopleDetailsMyself")){
			fromMode = 2;
			friendId = UILApplication.getCurrentUserId();
		}
		else if(intentStr.equals("peopleDetailsOther")){
			com.melnenix.common.Logger.errorWithTag("abc", "SettingMyFavorite---come in fromWhere = 3");
			fromMode = 3;
			friendId = getIntent().getLongExtra("friendId", 0L);
		}
		initViews();
		loadFriendFavorites(friendId);
	}
	
	long friendId = 0;
	/**
	 * Message 1 rebuilds images from showCaseIds in reverse order, as other-user entries in mode 3
	 * or as local image info otherwise; with no ids it shows the empty view, an empty grid and a
	 * count of 0. Message 2 shows obj as a toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				images.clear();
				if (showCaseIds == null || showCaseIds.isEmpty()) {
					emptyLayout.setVisibility(View.VISIBLE);					
					resetAdapter();
					updateTitle(0);
					return;
				} else {
					for (int i = showCaseIds.size() - 1; i >= 0; i--) {
						if(fromMode == 3) {
							images.add(new OtherImageInfo(friendId, showCaseIds.get(i)));
						} else {
							images.add(DataProvider.getInstance().getImageInfo(showCaseIds.get(i)));	
						}
					}	
				}
								
				// In mode 3 the title shows the friend label without a count.
				if(fromMode == 3) {
					titleView.setText(getString(R.string.favorite_friend));
				} else {
					updateTitle(showCaseIds.size());
				}
				resetAdapter();
				break;
			case 2:
				ToastUtil.showToastOnUiThread(context, (String)msg.obj, Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(images.size()==0)
			return;
		if(fromMode == 3) {
			com.melnenix.common.Logger.errorWithTag("mmm", "come in");
			Intent intent = new Intent(context, ViewerActivityOtherFavorite.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "other_favorite");
			intent.putExtra("friendId", friendId);
			intent.putParcelableArrayListExtra("ImageList", images);
			intent.putExtra("com.melnenix.IMAGE_POSITION", position);
			startActivity(intent);
		} else {
			Intent intent = new Intent(context, ViewerActivityMyFavorite.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("type", "favorite");
			intent.putExtra("friendId", friendId);
			intent.putParcelableArrayListExtra("ImageList", images);
			intent.putExtra("com.melnenix.IMAGE_POSITION", position);
			startActivity(intent);		
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the current adapter's subscription before the activity goes away.
		if (adapter != null) {
			adapter.unsubscribe();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared before the reload, which uses the current user's id rather than
		// friendId.
		if (needsRefresh) {
			com.melnenix.common.Logger.errorWithTag("abc", "come in onStart()");
			needsRefresh = false;
			loadFriendFavorites(UILApplication.getCurrentUserId());
		}
	}
	
	
}
