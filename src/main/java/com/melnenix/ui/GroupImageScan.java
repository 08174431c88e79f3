/*
 * Shows a grid of image thumbnails either for the group given by the GroupId extra or for the
 * current user, chosen by the IMap mode extra. On each start the images come from DataProvider
 * when the group has a stored timestamp, otherwise from the group/getGroupImgList request, which
 * stores them first. Message 2 rebuilds the filtered list and message 1 binds or refreshes the
 * adapter. Tapping a thumbnail either opens IMapActivity or returns the image to the caller as an
 * ImageInfo result.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.HotsSpots.image.scan.ScanImageView;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.data.DataProvider;
import com.melnenix.entity.ImageInfoExt;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupImageScan extends BaseActivity {
	private GridView gridView;
	private ImageAdapter adapter;
	private DisplayImageOptions imageOptions;
	private List<ImageInfoExt> images;
	private HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
	private DataProvider dataStore = DataProvider.getInstance();
	private long groupId;
	// 1: group images with an add button, 2: open the image and close, 4: current user's images;
	// other modes return the clicked image as result
	private int mode = 0;

	/**
	 * Message 2 refills images from DataProvider, and the message 1 it sends then creates the
	 * adapter once or notifies it, since the adapter keeps the same list instance.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (adapter == null) {
					adapter = new ImageAdapter(GroupImageScan.this, images);
					gridView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				refreshImages();
				break;
			}

			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_image_activity);
		findViewById(R.id.title_menu_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gridView = (GridView) findViewById(R.id.child_grid);
		mode = getIntent().getIntExtra("IMap", 0);
		groupId = getIntent().getLongExtra("GroupId", -1);

		// -1 is the default when GroupId is absent; the activity then closes and the image options
		// are never built.
		if (groupId == -1) {
			finish();
		} else {
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
					.showImageForEmptyUri(R.drawable.ic_stub).showImageOnFail(R.drawable.ic_stub).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	private void refreshImages() {
		// Modes below 4 show group images and mode 4 the current user's images; above 4 neither
		// list is loaded, so no adapter is set.
		if (mode < 4) {
			filterGroupImages();
		}
		if (mode == 4) {
			loadCurrentUserImages();
		}

		// Only mode 1 shows the add button, which starts the getGroupImage action in mode 2 with
		// request code 1.
		if (mode == 1) {
			View view = findViewById(R.id.add_imap);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("garretor.android.vnet.action.getGroupImage");
					intent.putExtra("GroupId", groupId);
					intent.putExtra("IMap", 2);
					startActivityForResult(intent, 1);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An image picked under request 1 is handed straight back to this activity's caller as its
		// own result, and this activity finishes.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				ImageInfoExt imageInfo = (ImageInfoExt) data.getParcelableExtra("ImageInfo");
				Bundle bundle = new Bundle();
				bundle.putParcelable("ImageInfo", imageInfo);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(Activity.RESULT_OK, intent);
				finish();
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to the activity refreshes the list from DataProvider.
		if (DataProvider.getInstance().getTimestamp(groupId) > 0) {
			handler.sendEmptyMessage(2);
		} else {
			this.loadImagesFromServer();
		}
	}

	private void loadImagesFromServer() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("groupId", groupId + "");
		// The cached timestamp for the group is sent as lastRequestTime.
		param.put("lastRequestTime", DataProvider.getInstance().getTimestamp(groupId) + "");
		HttpClient2.getInstance()
				.enqueue(new ApiRequest("group/getGroupImgList", param, new JsonResponseListener<JsonArray>(JsonArray.class) {

					@Override
					public void onSuccess(JsonArray serverObject, Object object) {
						// The group id travels as the request tag and is read back here.
						long groupId = (Long) object;

						List<ImageInfoExt> imageList = new ArrayList<ImageInfoExt>();
						for (int i = 0; i < serverObject.size(); i++) {
							imageList.add(new ImageInfoExt(serverObject.get(i).getAsJsonObject()));
						}
						DataProvider.getInstance().insertImageInfos(groupId, imageList);
						// Success and error both post message 2, so the grid is built from
						// DataProvider either way.
						handler.sendEmptyMessage(2);
					}

					@Override
					public void onError2(ApiError error, Object object) {
						handler.sendEmptyMessage(2);
					}

				}, new Long(groupId)));
	}

	/**
	 * images is refilled in place rather than replaced, because the adapter created by message 1
	 * holds this same list.
	 */
	private void loadCurrentUserImages() {
		if (images == null) {
			images = new ArrayList<ImageInfoExt>(dataStore.getCurrentUserImages());
		} else {
			images.clear();
			images.addAll(dataStore.getCurrentUserImages());
		}
		handler.sendEmptyMessage(1);
	}

	/**
	 * Keeps only images with rating 0, then drops status 0 images in mode 1 and status 1 images in
	 * mode 2; for example, a rating-0 image with status 0 is hidden in mode 1 but listed in modes
	 * 2 and 3.
	 */
	private void filterGroupImages() {
		List<ImageInfoExt> imageList = dataStore.getImageInfoList(groupId);
		if (images == null) {
			images = new ArrayList<ImageInfoExt>();
		} else {
			images.clear();
		}

		for (ImageInfoExt image : imageList) {

			if ((image.getRating() == 0)
					&& !(image.status == 0 && mode == 1)
					&& !(image.status == 1 && mode == 2)) {
				images.add(image);
			}
		}
		handler.sendEmptyMessage(1);
	}

	public static class ViewHolder {
		public ScanImageView imageView;
	}

	public class ImageAdapter extends BaseAdapter {
		@SuppressLint("UseSparseArrays")
		private List<ImageInfoExt> items;
		protected LayoutInflater inflater;
		private Activity activity;
		private Point size = new Point(0, 0);

		public ImageAdapter(Activity activity, List<ImageInfoExt> items) {
			this.items = items;
			this.inflater = LayoutInflater.from(activity);
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageInfoExt imageInfo = items.get(position);
			final ViewHolder holder;
			// New rows inflate the item layout and keep its ScanImageView in a ViewHolder; the
			// size listener stores the last measured width and height in size.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.imap_grid_child_item, null);
				holder = new ViewHolder();
				holder.imageView = (ScanImageView) convertView.findViewById(R.id.imap_child_image);
				holder.imageView.setSizeListener(new ScanImageView.SizeListener() {

					@Override
					public void onMeasured(int width, int height) {
						size.set(width, height);

					}
				});
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// Recycled rows are reset to a placeholder so the previous row's image does not
				// show while the new one loads.
				holder.imageView.setImageResource(R.drawable.friends_sends_pictures_no);
			}
			// The image is stored as the view's tag so the click listener reads the row's current
			// item, even after the view is reused for another position.
			holder.imageView.setTag(imageInfo);
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Modes 1 and 2 open the image in IMapActivity, with mode 2 also closing this
					// screen; any other mode returns the image to the caller in the ImageInfo
					// extra.
					if (mode == 1 || mode == 2) {
						ImageInfoExt imageInfo = (ImageInfoExt) v.getTag();
						Intent intent = new Intent(GroupImageScan.this, IMapActivity.class);
						intent.putExtra("ImageInfo", imageInfo);
						startActivity(intent);
						if (mode == 2) {
							finish();
						}
					} else {
						ImageInfoExt imageInfo = (ImageInfoExt) v.getTag();
						Bundle bundle = new Bundle();
						bundle.putParcelable("ImageInfo", imageInfo);
						Intent intent = new Intent();
						intent.putExtras(bundle);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				}
			});

			// Loads the small image URL with the stub drawable shown while loading, for an empty
			// URL and on failure.
			ImageLoader.getInstance().displayImage(imageInfo.getSmallImageURL(), holder.imageView, imageOptions);
			return convertView;
		}
	}
}
