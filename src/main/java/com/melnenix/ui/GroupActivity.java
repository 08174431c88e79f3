/*
 * Shows one group's images in a grid under a header with the group's name and head picture, found
 * in DataProvider by the GROUP_ID extra. On create, the images come from DataProvider's store when
 * it holds a timestamp for the group, and otherwise from the group/getGroupImgList request, which
 * stores them before the grid is rebuilt. Server replies, DataProvider image events and results
 * from child screens all lead to message 1 on the handler, which reloads imageList and rebuilds
 * the grid. Removal of the group raises a blocking dialog whose OK returns to GroupsActivity.
 */
package com.melnenix.ui;

import com.a.a.client.HttpClient2;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.net.ApiError;
import com.google.gson.JsonArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.adapter.AlbumHost;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.ApiRequest;
import com.melnenix.common.AppPrefs;
import com.melnenix.common.JsonResponseListener;
import com.melnenix.common.Logger;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.ImageItem;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ActivityResultModule;
import com.melnenix.injection.ActivityResultStarter;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.DaggerGroupComponent;
import com.melnenix.injection.GroupComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.SquarePopup;
import com.melnenix.ui.pm.GroupImgPresentationModel;
import com.melnenix.ui.pm.PagerListener;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GroupActivity extends AbstractActivity implements MediaScannerConnection.OnScanCompletedListener,
		ActivityResultStarter, DataProvider.ImageListener, DataProvider.GroupListener, PagerListener {
	/**
	 * Static, so other code can ask the next onStart of this activity to reload the images;
	 * onStart clears it after one use.
	 */
	public static boolean refreshOnStart = false;
	private BaseAdapter adapter;
	private Context context;
	private DisplayImageOptions headPicOptions;
	/**
	 * Replaced with a new list on each reload, so initGridView builds a new AlbumHost each time
	 * rather than notifying an old one.
	 */
	public List<ImageInfoExt> imageList = new ArrayList<ImageInfoExt>();
	private GridView gridView = null;
	ImageView headPicView;
	private LinearLayout noImageLayout;

	/**
	 * Rebuilds imageList only from DataProvider's stored copy for the group, never from the
	 * network, then toggles the empty placeholder and rebuilds the grid adapter.
	 */
	protected void updateImageList() {
		this.imageList = new ArrayList<ImageInfoExt>(DataProvider.getInstance().getImageInfoList(groupInfo.getId()));
		if (this.imageList != null) {
			imageCount = imageList.size();
		} else {
			imageCount = 0;
		}
		// With zero images the tappable placeholder is shown; tapping it starts image selection
		// with request code 6.
		if (imageCount == 0) {
			noImageLayout.setVisibility(View.VISIBLE);
		} else {
			noImageLayout.setVisibility(View.GONE);
		}
		initGridView();
	}

	GroupComponent component;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private RelativeLayout collapsedBackLayout;

	public GroupInfo groupInfo;

	private TextView collapsedNameText, expandedNameText;

	@Inject
	SquarePopup sharePopupMenu;
	@Inject
	AppNavigator imageUploader;
	@Inject
	SquareUploadSelectPM uploadSelectPM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs first so the injected popup, navigator and upload model exist before any view or
		// result callback uses them.
		initComponent();

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			// Close the activity
			finish();
			return;
		}
		// getLong gives 0 when GROUP_ID is missing from the extras; the group lookup below then
		// decides whether the activity stays.
		groupId = bundle.getLong("GROUP_ID");
		Logger.errorWithTag("abc", "GroupActivity---onCreate");
		presentationModel = new GroupImgPresentationModel(this, this);

		this.inflateView(R.layout.group_main, presentationModel);

		context = this;
		headPicOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.group_icon_48)
				.showImageForEmptyUri(R.drawable.group_icon_48).showImageOnFail(R.drawable.group_icon_48)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// loadGroupInfo may call finish, but finish does not return from this method, so initViews
		// still runs and the null check below is what skips image loading.
		loadGroupInfo();
		initViews();
		if (groupInfo == null) {
			return;
		}
		// A positive timestamp means images for this group were fetched and stored before, so the
		// stored list is shown without a request.
		if (DataProvider.getInstance().getTimestamp(groupId) > 0) {
			updateImageList();
		} else {
			loadGroupImages();
		}
	}

	/**
	 * With no group stored under groupId the activity finishes, and groupInfo stays null for the
	 * checks in onCreate and initViews.
	 */
	private void loadGroupInfo() {
		groupInfo = DataProvider.getInstance().getGroup(groupId);
		if (groupInfo == null) {
			finish();
		}
	}

	@Override
	public void onGroupPeopleChanged() {
	}

	private void initViews() {
		this.collapsedNameText = (TextView) findViewById(R.id.tv_collapsed_group_name);
		this.expandedNameText = (TextView) findViewById(R.id.tv_expand_group_name);
		this.collapsedBackLayout = (RelativeLayout) findViewById(R.id.relayout_collapsed_back);
		this.headPicView = (ImageView) this.findViewById(R.id.group_img_headpic);

		noImageLayout = (LinearLayout) findViewById(R.id.no_image_lineLayout);
		noImageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Guest users get a prompt instead of the image picker.
				if (AppPrefs.isGuestUser()) {
					showGuestPrompt(getResources().getString(R.string.guest_prompt_share_image_to_circle));
				} else {
					Intent intent = new Intent();
					intent.setClass(context, SelectImageInGroupActivity.class);
					intent.putExtra("GROUPID", groupId);
					// Request code 6 makes onActivityResult reload the list from DataProvider when
					// the picker returns.
					startActivityForResult(intent, 6);
				}
			}
		});

		gridView = (GridView) findViewById(R.id.group_fragment_main);
		if (this.groupInfo != null) {
			this.collapsedNameText.setText(groupInfo.getName());
			this.expandedNameText.setText(groupInfo.getName());
			// The head picture is loaded only for a positive head-pic value; otherwise the view
			// keeps the image from the layout.
			if (this.groupInfo.getHeadPic() > 0) {
				ImageLoader.getInstance().displayImage(groupInfo.getHeadPicURL(), this.headPicView, this.headPicOptions);
			}
		}
	}

	/**
	 * Runs only when no positive timestamp is stored for the group, and sends lastRequestTime as
	 * 0.
	 */
	private void loadGroupImages() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("groupId", groupInfo.getId() + "");
		param.put("lastRequestTime", 0 + "");
		HttpClient2.getInstance()
				.enqueue(new ApiRequest("group/getGroupImgList", param, new JsonResponseListener<JsonArray>(JsonArray.class) {

					@Override
					public void onSuccess(JsonArray serverObject, Object object) {

						// The request's tag, the group id boxed as a Long, comes back as object,
						// so the images are stored under the group the request was made for.
						long groupId = (Long) object;
						imageList = new ArrayList<ImageInfoExt>();
						imageList.clear();
						if (serverObject != null) {
							for (int i = 0; i < serverObject.size(); i++) {
								imageList.add(new ImageInfoExt(serverObject.get(i).getAsJsonObject()));
							}
						}

						if (serverObject != null) {
							imageCount = serverObject.size();
						} else {
							imageCount = 0;
						}
						// Images are stored and the time recorded before message 1, because
						// updateImageList reads from DataProvider and not from the list built
						// here; the recorded timestamp also lets the next onCreate skip this
						// request.
						DataProvider.getInstance().insertImageInfos(groupId, imageList);
						DataProvider.getInstance().recordTimestamp(groupId);

						handler.sendEmptyMessage(1);

					}

					@Override
					public void onResponse(String response, Object object) {
						super.onResponse(response, object);
					}

					@Override
					public void onError2(ApiError error, Object object) {
						// Errors also post message 1, so the grid and the empty placeholder show
						// whatever DataProvider holds, which may be nothing.
						handler.sendEmptyMessage(1);
					}

				}, new Long(groupInfo.getId())));
	}

	/**
	 * Created as a field while the activity is built on the main thread, so its messages run
	 * there; network callbacks and listener events post to it instead of touching views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// 1 reloads the grid, 3 opens GroupsActivity and closes this one, 4 and 5 show the
			// dissolved and removed dialogs whose OK button sends 3.
			switch (msg.what) {
			case 1:
				updateImageList();
				break;
			case 3:
				startActivity(new Intent(context, GroupsActivity.class));
				finish();
				break;
			case 4:
				showMessageDialog(getString(R.string.circle_had_dissolve), getString(R.string.exit_current_interface));
				break;
			case 5:
				showMessageDialog(getString(R.string.remove_out_circle), getString(R.string.exit_current_interface));
				break;
			default:
				break;
			}
			// Passes the message on to the default handleMessage, which this handler does not
			// override.
			super.dispatchMessage(msg);
		}

	};
	AlbumHost.AlbumActionListener albumItemListener = new AlbumHost.AlbumActionListener() {

		@Override
		public void albumItemClicked(ImageItem item) {

			// The position comes from the item itself, so the viewer opens at the tapped image
			// within the full list passed along.
			int position = item.getPosition();
			// putParcelableArrayListExtra needs an ArrayList of Parcelable, so each ImageInfoExt
			// is copied in one by one.
			ArrayList<Parcelable> data = new ArrayList<Parcelable>();
			int size = imageList.size();
			for (int i = 0; i < size; i++) {
				data.add(imageList.get(i));
			}
			// 进图片显示界面
			Intent intent = new Intent(GroupActivity.this, ViewerActivityGroup.class);
			intent.putExtra("type", "new_group");
			intent.putParcelableArrayListExtra("ImageList", data);
			intent.putExtra("groupInfo", groupInfo);
			intent.putExtra("com.melnenix.IMAGE_POSITION", position);
			startActivity(intent);
		}
	};

	GroupImgPresentationModel presentationModel;

	long groupId;
	long imageCount;

	/**
	 * Called on every reload; each call wraps a new AlbumHost over the current imageList in
	 * AlphaInAnimationAdapter, which fades items in.
	 */
	private void initGridView() {
		groupDataManager.isLocked();

		groupDataManager.addListener(dataListener);
		adapter = new AlbumHost(context, imageList, albumItemListener);
		com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter adapter2 = new com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter(adapter);
		// The animating adapter is given the grid before it is set as the grid's adapter.
		adapter2.setAbsListView(gridView);
		gridView.setAdapter(adapter2);

		// Grid item clicks go to an implicit action with the tapped position, while the
		// albumItemListener given to AlbumHost opens ViewerActivityGroup directly.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				ArrayList<Parcelable> data = new ArrayList<Parcelable>();
				int size = imageList.size();
				for (int i = 0; i < size; i++) {
					data.add(imageList.get(i));
				}
				// 进图片显示界面
				Intent intent = new Intent("garretor.vnet.controller.start.action");
				intent.putExtra("type", "new_group");
				intent.putParcelableArrayListExtra("ImageList", data);
				intent.putExtra("groupInfo", groupInfo);

				intent.putExtra("com.melnenix.IMAGE_POSITION", position);
				startActivity(intent);
			}
		});
	}

	LockManager groupDataManager = LockManagerImpl.getInstance();
	LockManager.LockStateListener dataListener = new LockManager.LockStateListener() {

		@Override
		public void onLockChanged(boolean isLocked) {
		}
	};

	@Override
	protected void onDestroy() {
		component = null;
		super.onDestroy();
		// Removes the lock listener that initGridView adds.
		groupDataManager.removeListener(dataListener);
		// Without extras onCreate returns before the model is built.
		if (presentationModel != null) {
			presentationModel.deinit();
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Checked before the listeners are registered, so this reload is what picks up changes
		// made while the activity was stopped.
		if (refreshOnStart) {
			refreshOnStart = false;
			updateImageList();
		}

		// Registered only while started; image and group events that happen while stopped are not
		// received, and onStop removes both listeners.
		DataProvider.getInstance().addImageListener(this);
		DataProvider.getInstance().addGroupListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		DataProvider.getInstance().removeImageListener(this);
		DataProvider.getInstance().removeGroupListener(this);
	}

	@Override
	public void onImageAdded(long imageId) {
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onImageRemoved(long imageId) {
		if (handler != null) {
			Logger.errorWithTag("abc", "GroupActivity---GroupImageCommentChange.");
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onGroupAdded(GroupInfo group) {

	}

	@Override
	public void onGroupSaved(GroupInfo group) {

	}

	/**
	 * Only removal of this activity's group matters: changeType 1 shows the dissolved dialog, 2
	 * the removed dialog, and other values do nothing.
	 */
	@Override
	public void onGroupRemoved(GroupInfo group, int changeType) {

		if (group.getId() == groupId) {
			if (changeType == 1) {
				handler.sendEmptyMessage(4);
			} else if (changeType == 2) {
				handler.sendEmptyMessage(5);
			}
		}
	}

	@Override
	public void onGroupUpdated(GroupInfo group) {

	}

	/**
	 * The dialog cannot be cancelled, so the only way out is OK, which sends message 3 to return
	 * to GroupsActivity.
	 */
	private void showMessageDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PopupTheme);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(3);
			}
		});
		AlertDialog alert = builder.create();
		alert.setCancelable(false);
		alert.show();
	}

	File photoFile;

	@Override
	public void onPageSelected(int position) {

	}

	void initComponent() {
		ApplicationComponent appComponent = UILApplication.from(GroupActivity.this)
				.getAppComponent();
		component = DaggerGroupComponent.builder().applicationComponent(appComponent)
				.activityResultModule(new ActivityResultModule(GroupActivity.this))
				.activityModule(new ActivityModule(GroupActivity.this))
				.contextModule(new ContextModule(GroupActivity.this))
				.presentationModule(new PresentationModule(GroupActivity.this))
				.navigatorModule(new NavigatorModule(GroupActivity.this))
				.build();
		component.inject(GroupActivity.this);
	}

	/**
	 * Guest users get a prompt; other users get the share popup anchored to the title bar.
	 */
	@Override
	public void onAdd() {
		if (AppPrefs.isGuestUser()) {
			showGuestPrompt(getString(R.string.guest_prompt_share_image_to_circle));
		} else {
			sharePopupMenu.show(findViewById(R.id.fl_title));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for every request code, while the base class still
		// receives every result.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 2:
				// Request 2 expects the chosen image in the ImageInfo extra and opens it in
				// IMapActivity.
				ImageInfoExt imageInfoIntent = (ImageInfoExt) data.getParcelableExtra("ImageInfo");
				Intent intent = new Intent(this, IMapActivity.class);
				intent.putExtra("ImageInfo", imageInfoIntent);
				startActivity(intent);
				break;
			case 6:
				updateImageList();
				break;
			// 101 covers the photo file held by uploadSelectPM. On RESULT_OK the file goes to the
			// media scanner with this activity as the callback and then to the upload screen;
			// since cancelled results never reach here, the delete branch runs only for result
			// codes other than OK and CANCELED.
			case 101:
				photoFile = uploadSelectPM.getPhotoFile();
				if (photoFile != null) {
					if (resultCode == RESULT_OK) {
						uk.co.senab.photup.util.PhotoUtils.scanFile((UILApplication) getApplicationContext(), photoFile, this);
						imageUploader.navigateToSquareUploadFromFile(photoFile);
					} else {
						photoFile.delete();
					}
					// Cleared after use so a later result cannot act on the same file.
					photoFile = null;
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
