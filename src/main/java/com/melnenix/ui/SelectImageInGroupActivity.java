/*
 * Lets the user select several of their own images in a grid and share them to the group whose id
 * arrives as the "GROUPID" extra. Taps toggle positions in the static selectedPositions set and in
 * the adapter. The OK button maps those positions to image ids and posts them to
 * "group/shareImages". On success the returned images are stored for the group and handler message
 * 1 finishes with RESULT_OK. On failure message 2 shows the error and sets RESULT_CANCELED but
 * leaves the screen open. The lock listener is added in onStart and removed in onDestroy.
 */
package com.melnenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.net.ApiError;
import com.a.a.client.HttpClient2;
import com.google.gson.JsonArray;
import com.melnenix.adapter.AlbumAdapter;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppUtils;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.common.ToastUtil;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.GroupDetailsView;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择照片界面
 * 
 * @ClassName: SelectImageInGroupActivity
 * 
 */
public class SelectImageInGroupActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView gridView;
	private AlbumAdapter adapter;
	private ImageView backButton;
	private LinearLayout noImageLayout;
	private Button okButton;
	private Context context;

	/**
	 * Reused buffer: cleared and refilled with the selected image ids on each submit.
	 */
	List<Long> imageIds = new ArrayList<Long>();
	/**
	 * Stays 0 when the intent has no "GROUPID" extra.
	 */
	long groupId = 0;

	/**
	 * The group id goes as a plain parameter and the ids as a repeated "imageId" post list. For
	 * example, ids [5, 9] with group 3 post imageId ["5", "9"] and groupId "3". An empty or null
	 * list returns before any request is built.
	 */
	private void shareImages(List<Long> imageIds, long groupId) {
		if (imageIds == null || imageIds.isEmpty()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		Map<String, List<String>> postParams = new HashMap<String, List<String>>();
		List<String> attachments = new ArrayList<String>();
		for(Long id : imageIds)
		{
			attachments.add(String.valueOf(id));
		}
		postParams.put("imageId", attachments);
		params.put("groupId", String.valueOf(groupId));
		ApiRequest request = new ApiRequest("group/shareImages", params, new JsonResponseListener<JsonArray>(JsonArray.class) {

			@Override
			public void onSuccess(JsonArray result, Object reserved) {
				// reserved is the String.valueOf(groupId) passed as the request's last argument
				// below, so parsing it recovers the group the request was sent for.
				long groupId = Long.valueOf((String) reserved);
				// A null result skips storing but still flags the refresh and reports success.
				if (result != null) {
					List<ImageInfoExt> infos = new ArrayList<ImageInfoExt>();
					for (int i = 0; i < result.size(); i++) {
						infos.add(new ImageInfoExt(result.get(i).getAsJsonObject()));
					}
					DataProvider.getInstance().insertImageInfos(groupId, infos);
				}
				GroupDetailsView.needRefresh = true;
				// The handler was created with the activity on the main thread, so
				// finishWithSuccess runs there rather than in this callback.
				handler.sendEmptyMessage(1);

			}

			@Override
			public void onError2(ApiError failure, Object reserved) {
				Message msg = new Message();
				String error = "";
				// For a server error code, the response body text becomes the message. Any other
				// failure shows the generic connection-error string.
				if (AppUtils.isServerErrorCode(failure.getNetWorkCode())) {
					error = AppUtils.bytesToUtf8String(failure.networkResponse.data);
				} else {
					error = getResources().getString(R.string.server_connect_error);
				}
				msg.obj = error;
				msg.what = 2;
				handler.sendMessage(msg);
			}

		}, String.valueOf(groupId));
		request.setParams(postParams);
		HttpClient2.getInstance().enqueue(request);
	}

	/**
	 * Keeps the adapter's cover display in step with the lock state. The null check covers calls
	 * made before initData creates the adapter.
	 */
	private LockManager.LockStateListener listener = new LockManager.LockStateListener() {
		@Override
		public void onLockChanged(boolean showTitle) {
			if (adapter != null) {
				adapter.setShowCovers(showTitle);
			}
		}
	};

	private final int selectRequestCode = 1;
	private final int resultRequestCode = 2;
	/**
	 * Static, so it is shared by all instances and outlives each one. onCreate and
	 * finishWithSuccess clear it through clearSelection.
	 */
	public static Set<Integer> selectedPositions = new HashSet<Integer>();
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				Logger.errorWithTag("abc", "come in MSG_SHARE_OK");
				finishWithSuccess();
			}
				break;
			case 2: {
				// A null obj leaves empty text after the colon in the toast.
				String errorMsg = msg.obj == null ? "" : (String) msg.obj;
				ToastUtil.showToastOnUiThread(context, getString(R.string.control_share_failed) + ":" + errorMsg, Toast.LENGTH_SHORT);
				// Only the result is set; the activity stays open, so the user can retry or go
				// back.
				setCanceledResult();
			}
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void initData() {
		groupId = this.getIntent().getLongExtra("GROUPID", 0);
		// images and the adapter share this list, so the positions stored in selectedPositions
		// index it.
		images = DataProvider.getInstance().getCurrentUserImages();

		// Sets the initial display state; later lock changes arrive through the listener.
		boolean showHidden = LockManagerImpl.getInstance().isLocked();
		adapter = new AlbumAdapter(this, images, showHidden);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		okButton = (Button) findViewById(R.id.ok_button);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title_text);
		gridView = (GridView) findViewById(R.id.gridview);
		noImageLayout = (LinearLayout) findViewById(R.id.no_image_lineLayout);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		titleView.setText(R.string.select_image);
	}

	/**
	 * Clears both the static set and the adapter's marks so the two agree.
	 */
	private void clearSelection() {
		selectedPositions.clear();
		adapter.clearSelection();
	}

	private void submitSelection() {
		imageIds.clear();
		// HashSet iteration order, so the ids need not follow grid order.
		for (Integer index : selectedPositions) {
			imageIds.add(images.get(index).id);
		}

		// With nothing selected, OK does nothing and sends no request.
		if (imageIds == null || imageIds.isEmpty()) {
			return;
		} else {
			Logger.errorWithTag("abc", "come in");
			shareImages(imageIds, groupId);
		}
	}

	void finishWithSuccess() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		clearSelection();
		// Static flag telling GroupActivity to reload when it next starts.
		GroupActivity.refreshOnStart = true;
		finish();
	}

	void setCanceledResult() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);// 返回页面
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	TextView titleView;
	List<ImageInfoExt> images = new ArrayList<ImageInfoExt>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.ok_button:
			submitSelection();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置layout
		setContentView(R.layout.select_cover_view_image);
		// 页面初始化
		this.context = this;
		initData();
		// initData builds the adapter, so it must come before this.
		initViews();
		// Drops any positions left in the static set by an earlier instance. It needs the adapter,
		// so it runs after initData.
		clearSelection();
	}

	@Override
	protected void onDestroy() {
		LockManagerImpl.getInstance().removeListener(listener);
		adapter.unsubscribe();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set has only remove(Object), so the int is boxed and removed by value, unlike
		// List.remove(int), which removes by index.
		if (selectedPositions.contains(position)) {
			selectedPositions.remove(position);
			adapter.deselectItem(position);
		} else {
			selectedPositions.add(position);
			adapter.selectItem(position);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only makes the layout visible; nothing here hides it again.
		if (images == null || images.size() == 0) {
			noImageLayout.setVisibility(View.VISIBLE);
		}
		LockManagerImpl.getInstance().addListener(listener);
	}

}
