/*
 * Lets the user pick unrated images of their own to add to a showcase limited to 12, and submits
 * them to "image/changeShowCase" with type 1. The caller passes the images already shown as the
 * "IMAGELIST_INTENT" parcelable list. onCreate counts them to lower the limit and collects their
 * ids, which the adapter receives and which onItemClick ignores. Selection lives in the static
 * selectedPositions and selectedCount, is mirrored in the adapter, and is shown in the title as
 * count/limit. The raw JSON response decides the outcome: handler message 1 finishes with
 * RESULT_OK, and message 2 shows a toast and sets RESULT_CANCELED.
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
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择照片界面
 * 
 * @ClassName: SelectImageInMyFavorite
 * 
 */
public class SelectImageInMyFavorite extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private GridView gridView;
	private AlbumAdapter adapter;
	private ImageView backButton;
	private LinearLayout noImageLayout;
	private Context context;
	TextView titleView;

	private Button okButton;
	/**
	 * Static and reassigned in onCreate to 12 minus the images already shown. For example, 5
	 * existing images leave a limit of 7.
	 */
	private static int maxCount = 12;

	private LockManager.LockStateListener listener = new LockManager.LockStateListener() {
		@Override
		public void onLockChanged(boolean showTitle) {
			if (adapter != null) {
				adapter.setShowCovers(showTitle);
			}
		}
	};

	private final int firstRequestCode = 1;
	private final int secondRequestCode = 2;
	public static Set<Integer> selectedPositions = new HashSet<Integer>();
	/**
	 * Changed together with selectedPositions in onItemClick and reset to 0 in onDestroy. Being
	 * static, it is shared across instances.
	 */
	public static int selectedCount = 0;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				finishWithSuccess();
			}
				break;
			case 2: {
				String errorMsg = msg.obj == null ? "" : (String) msg.obj;
				ToastUtil.showToastOnUiThread(context, getString(R.string.favorite_failed) + ":" + errorMsg, Toast.LENGTH_SHORT);
				setCanceledResult();
			}
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * The unrated subset of allImages; grid positions and selectedPositions index this list.
	 */
	List<ImageInfoExt> selectableImages = new ArrayList<ImageInfoExt>();
	private List<ImageInfoExt> allImages = new ArrayList<ImageInfoExt>();

	/**
	 * Null when the intent has no "IMAGELIST_INTENT" entry; the checks in onCreate allow for that.
	 */
	List<ImageInfoExt> existingImages = new ArrayList<ImageInfoExt>();

	List<Long> selectedIds = new ArrayList<Long>();
	List<Long> existingIds = new ArrayList<Long>();

	/**
	 * Stays 0 for a null or empty incoming list, which leaves the full limit of 12.
	 */
	private int existingCount = 0;

	private void showSelectedCount(int count) {
		// For example, 3 picked with a limit of 7 shows the selected label followed by "(3/7)".
		titleView.setText(getString(R.string.activity_selected) + "(" + count + "/" + maxCount + ")");
	}

	/**
	 * The ids go as a repeated "imageId" post list and type as a plain parameter. An empty or null
	 * list returns before any request is built.
	 */
	private void updateShowCase(List<Long> imageIds, int type) {
		if (imageIds == null || imageIds.isEmpty()) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		Map<String, List<String>> postParams = new HashMap<String, List<String>>();
		List<String> attachments = new ArrayList<String>();
		for (Long id : imageIds) {
			attachments.add(String.valueOf(id));
		}
		postParams.put("imageId", attachments);
		params.put("type", String.valueOf(type));
		ApiRequest request = new ApiRequest("image/changeShowCase", params, new JsonResponseListener<JsonArray>(JsonArray.class) {

			// Left empty; the outcome is decided in the String overload below, which sees the raw
			// body including errorState.
			@Override
			public void onSuccess(JsonArray result, Object reserved) {

			}

			@Override
			public void onSuccess(String response, Object reserved) {
				super.onSuccess(response, reserved);
				// imageIds is the caller's list, which is selectedIds from submitSelection. It is
				// emptied here and refilled from the response's "result" array.
				imageIds.clear();
				Logger.errorWithTag("abc", "response:" + response);

				try {
					JSONObject data = new JSONObject(response);
					// Only errorState 220000 is treated as success. Any other value, or a
					// JSONException, leaves the screen open and shows a failure toast.
					if (data.getInt("errorState") == 220000) {
						JSONArray array = data.getJSONArray("result");
						// Each pass adds one returned id, stores the list so far for the current
						// user through setFriendOpenImgs, and posts message 1.
						for (int i = 0; i < array.length(); i++) {
							imageIds.add(array.getLong(i));
							DataProvider.getInstance().setFriendOpenImgs(UILApplication.getCurrentUserId(), imageIds);
							handler.sendEmptyMessage(1);
						}
					} else {
						Logger.errorWithTag("abc", "XXXXXXXXXXXXXXXXXXXXXx");
						handler.sendEmptyMessage(2);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(2);
				}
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

		}, null);
		request.setParams(postParams);
		HttpClient2.getInstance().enqueue(request);
	}

	private void loadSelectableImages() {
		allImages = DataProvider.getInstance().getCurrentUserImages();
		if (allImages != null && !allImages.isEmpty()) {
			for (int i = 0; i < allImages.size(); i++) {
				// Only images with rating 0 become selectable.
				if (allImages.get(i).getRating() == 0) {
					selectableImages.add(allImages.get(i));
				}
			}
		}
		boolean showHidden = LockManagerImpl.getInstance().isLocked();
		// existingIds is already filled by onCreate when this runs, so the adapter gets the
		// complete list.
		adapter = new AlbumAdapter(this, selectableImages, existingIds, showHidden);
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_button);
		okButton = (Button) findViewById(R.id.ok_button);
		titleView = (TextView) findViewById(R.id.title_text);
		noImageLayout = (LinearLayout) findViewById(R.id.no_image_lineLayout);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// The title starts at 0 over the limit computed in onCreate.
		showSelectedCount(0);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	private void submitSelection() {
		selectedIds.clear();
		for (Integer index : selectedPositions) {
			// The positions index selectableImages. HashSet order means the ids need not follow
			// grid order.
			selectedIds.add(selectableImages.get(index).id);
			Logger.errorWithTag("abc", "index:" + index + ",imgaeId:" + (selectableImages.get(index).id));
		}
		// Submission from this screen always uses type 1.
		updateShowCase(selectedIds, 1);
	}

	private void clearSelection() {
		selectedPositions.clear();
		adapter.clearSelection();
	}

	void finishWithSuccess() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		clearSelection();
		finish();
	}

	void setCanceledResult() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);// 返回页面
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			// Back clears both the static set and the adapter marks before closing.
			clearSelection();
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
		setContentView(R.layout.select_image_my_favorite);
		// 页面初始化
		this.context = this;

		Bundle bundle = getIntent().getExtras();
		// Returns null when the key is missing, which the checks below handle.
		existingImages = bundle.getParcelableArrayList("IMAGELIST_INTENT");
		if (existingImages != null && !existingImages.isEmpty()) {
			existingCount = existingImages.size();
		}
		maxCount = 12 - existingCount;

		existingIds.clear();
		if (existingImages != null && !existingImages.isEmpty()) {
			for (int i = 0; i < existingImages.size(); i++) {
				// Null entries are skipped, so existingIds can be shorter than existingCount.
				if (existingImages.get(i) != null) {
					existingIds.add(existingImages.get(i).getId());
				}
			}
		}
		loadSelectableImages();
		initViews();
	}

	@Override
	protected void onDestroy() {
		LockManagerImpl.getInstance().removeListener(listener);
		adapter.unsubscribe();
		// These statics outlive the activity, so they are reset here and the next instance starts
		// at zero.
		selectedCount = 0;
		selectedPositions.clear();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Images already in the showcase ignore taps and leave the count unchanged.
		if (existingIds.contains(selectableImages.get(position).getId())) {
			return;
		}
		if (selectedPositions.contains(position)) {
			selectedPositions.remove(position);
			selectedCount--;
			adapter.deselectItem(position);
		} else {
			// The limit applies only when adding; deselecting is always allowed. With a limit of 7
			// and 7 picked, an eighth tap shows the toast with 7 and selects nothing.
			if (selectedCount >= maxCount) {
				ToastUtil.showToastOnUiThread(context, String.format(getString(R.string.max_selected_img_count), maxCount), Toast.LENGTH_SHORT);
				return;
			}

			selectedPositions.add(position);
			selectedCount++;
			adapter.selectItem(position);
		}
		// Reached only after an accepted toggle; rejected taps return before this.
		showSelectedCount(selectedCount);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Checks the filtered list, so an album with only rated images also shows the no-image
		// layout.
		if (selectableImages == null || selectableImages.size() == 0) {
			noImageLayout.setVisibility(View.VISIBLE);
		}
		LockManagerImpl.getInstance().addListener(listener);
	}
}
