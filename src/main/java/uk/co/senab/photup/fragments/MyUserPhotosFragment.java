/*
 * Shows the device's photos in a grid backed by a media-store cursor, with a sliding drawer of
 * albums that narrows the grid to one bucket. Choosing an album restarts loader 1 with that bucket
 * id. onCreateLoader turns the id into a "bucket_id = ?" filter sorted newest first, and
 * onLoadFinished swaps the resulting cursor into the grid adapter. Selection state lives in the
 * shared UploadSelectionManager; its add and remove events arrive through EventBus and are
 * mirrored onto visible grid cells and the presenter's count. A camera result for request 101 is
 * either media-scanned, which reloads the unfiltered list, or deleted when the capture was
 * cancelled.
 */
package uk.co.senab.photup.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.melnenix.common.Logger;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.adapter.AlbumListAdapter;
import uk.co.senab.photup.adapter.PhotoCursorAdapter;
import uk.co.senab.photup.tasks.PhotoSelectionListener;
import uk.co.senab.photup.events.PhotoSelectionAddedEvent;
import uk.co.senab.photup.events.PhotoSelectionRemovedEvent;
import uk.co.senab.photup.util.MediaStoreQuery;
import uk.co.senab.photup.util.PhotoCursorLoader;
import uk.co.senab.photup.util.PhotoUtils;
import uk.co.senab.photup.fragments.pm.MyUserPhotosFragmentPM;
import uk.co.senab.photup.fragments.pm.PhotoListCallback;
import uk.co.senab.photup.model.Album;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.PhotoItemLayout;

public class MyUserPhotosFragment extends Fragment implements MediaScannerConnection.OnScanCompletedListener,
		LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, PhotoSelectionListener.onSelectionChanged, PhotoListCallback {

	/**
	 * Drawer, album list and header views, assigned in onCreateView; they are null until the view
	 * exists.
	 */
	ListView listView;
	TextView titleView;
	ImageView arrowView;
	SlidingDrawer drawer;

	private GridView gridView;

	/**
	 * Target file of a camera capture. Its path survives recreation under "camera_photo_uri" and
	 * it is set back to null once request 101 returns.
	 */
	private File cameraPhotoFile;
	private UploadSelectionManager selectionManager;
	private SharedPreferences preferences;
	PhotoCursorAdapter cursorAdapter;

	private Object displayOptions;
	MyUserPhotosFragmentPM presenter;
	private AlbumListAdapter photoListAdapter;
	/**
	 * Backing list handed to photoListAdapter in onCreate; setPhotos replaces its contents in
	 * place, so the adapter keeps the same list instance.
	 */
	private final ArrayList<Album> uploads = new ArrayList<Album>();

	public boolean enabled = false;

	boolean visible = true;

	/**
	 * A null id passes empty args, which onCreateLoader reads as "all photos". The isAdded check
	 * and the caught IllegalStateException keep a detached fragment from touching its
	 * LoaderManager.
	 */
	private void loadBucket(String currentId) {

		if (isAdded()) {
			Bundle args = new Bundle();
			if (currentId != null) {
				args.putString(MediaStore.Images.Media.BUCKET_ID, currentId);
			}
			try {
				// restartLoader drops any running query for id 1, so the new bucket filter always
				// takes effect.
				getLoaderManager().restartLoader(1, args, this);
			} catch (IllegalStateException ex) {
				ex.printStackTrace();
			}
		}

	}


	/**
	 * Only scans the grid's current children, so cells that are off screen are not touched; it
	 * stops at the first cell whose upload equals the given one.
	 */
	private void setPhotoChecked(PhotoUpload upload, boolean isChecked) {
		for (int i = 0, z = gridView.getChildCount(); i < z; i++) {
			View v = gridView.getChildAt(i);
			if (v instanceof PhotoItemLayout) {
				PhotoItemLayout pil = (PhotoItemLayout) v;
				if (upload.equals(pil.getUpload())) {
					Logger.info("Found View, setChecked");
					pil.setChecked(isChecked);
					return;
				}
			}
		}
	}

	/**
	 * A selected position of -1, or one outside uploads, leaves the title as it is.
	 */
	public void updateTitle() {
		int index = photoListAdapter.getSelectedPosition();
		if (index != -1 && index < uploads.size()) {
			Album photoAlbum = uploads.get(index != -1 ? index : 0);
			titleView.setText(photoAlbum.getDisplayName());
		}
	}

	/**
	 * Scrolling to position 0 makes a newly loaded bucket start at its newest photo; results from
	 * other loader ids are ignored.
	 */
	public void loadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
			case 1:
				cursorAdapter.swapCursor(data);
				gridView.setSelection(0);
				break;
		}
	}

	@Override
	public void setPhotos(List<Album> albums) {


		// A null or empty album list keeps the current drawer contents instead of blanking them.
		if (null != albums && !albums.isEmpty()) {
			uploads.clear();
			uploads.addAll(albums);
			photoListAdapter.notifyDataSetChanged();

		}
	}

	public void updateSelectCount() {
		// EventBus calls onEvent on the posting thread, so the presenter's count is updated
		// through a post to the UI thread.
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				presenter.setSelectCount(selectionManager.getSelectedCount());

			}
		});


	}

	/**
	 * Selects every row of the current cursor, that is the whole bucket shown, in one call; before
	 * the first load the cursor is null and nothing happens.
	 */
	public void addAllToSelection() {
		Cursor cursor = cursorAdapter.getCursor();
		if (cursor != null) {
			ArrayList<PhotoUpload> photoUploadList = MediaStoreQuery.cursorToUploads(MediaStoreQuery.CONTENT_URI, cursor);
			selectionManager.selectUploads(photoUploadList);
		}
	}

	public void clearSelection() {
		selectionManager.clearSelection();
	}

	@Override
	public void finishSelection() {
		// Selection is cleared before the activity finishes, so the shared manager does not keep
		// picks from this screen.
		clearSelection();
		getActivity().finish();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onActivityCreated(android
	 * .os.Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores the pending camera file saved by onSaveInstanceState, so a capture result that
		// arrives after recreation still finds it.
		if (null != savedInstanceState && savedInstanceState.containsKey("camera_photo_uri")) {
			this.cameraPhotoFile = new File(savedInstanceState.getString("camera_photo_uri"));
		}

		// Loading, empty and failed images all show the stub drawable; RGB_565 stores 2 bytes per
		// pixel rather than 4 for ARGB_8888.
		this.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.app.Fragment#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// photo taken with the camera
			case 101: {
				if (null != cameraPhotoFile) {
					if (resultCode == Activity.RESULT_OK) {
						// Scanning adds the new file to the media store; onScanCompleted then
						// reloads the grid.
						PhotoUtils.scanPhotoFile(getActivity(), cameraPhotoFile, this);
					} else {
						Logger.info("Deleting Photo File");
						cameraPhotoFile.delete();
					}
					// Cleared in both branches so a later result or a state save cannot reuse the
					// handled file.
					cameraPhotoFile = null;
				}
				break;
			}
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onAttach(android.app.Activity
	 * )
	 */
	@Override
	public void onAttach(Activity activity) {
		// Fetched before super.onAttach; every selection method and event handler in this class
		// depends on it.
		this.selectionManager = UploadSelectionManager.fromContext(activity);
		super.onAttach(activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		this.cursorAdapter = new PhotoCursorAdapter(getActivity(), null);
		this.photoListAdapter = new AlbumListAdapter(getActivity(), uploads);

		// Registration lasts from onCreate until onDestroy, so selection events arrive for that
		// whole span.
		EventBus.getDefault().register(this);

		// The presenter has to exist before onCreateView, which binds the layout to it.
		presenter = new MyUserPhotosFragmentPM(4, getActivity(), this);


	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.LoaderManager.LoaderCallbacks#onCreateLoader
	 * (int, android.os.Bundle)
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Any id other than 1 returns null.
		Loader<Cursor> loader = null;
		switch (id) {
			case 1:
				String where = null;

				String[] args2 = null;
				if (null != args) {
					// Example: args holding bucket id "123" give where "bucket_id = ?" with
					// arguments ["123"]; null args or no key leave both null and every image is
					// queried.
					if (args.containsKey(MediaStore.Images.Media.BUCKET_ID)) {
						where = MediaStore.Images.Media.BUCKET_ID + " = ?";
						args2 = new String[1];
						args2[0] = args.getString(MediaStore.Images.Media.BUCKET_ID);
					}
				}

				loader = new PhotoCursorLoader(getActivity(), MediaStoreQuery.CONTENT_URI, MediaStoreQuery.PROJECTION, where, args2, MediaStore.Images.Media.DATE_ADDED
						+ " desc", false);
				break;

		}
		return loader;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
	 * , android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated through the application's binder factory and bound to the
		// presenter, so the application context must be a UILApplication.
		View v = ((UILApplication) this.getActivity().getApplicationContext()).getBinderFactory().createInternalViewBinder(this.getActivity())
				.inflateAndBind(R.layout.fragment_my_user_photos, presenter);
		gridView = (GridView) v.findViewById(R.id.gv_latest_photos);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		gridView.setAdapter(cursorAdapter);

		listView = (ListView) v.findViewById(R.id.lv_all_photoes);
		listView.setOnItemSelectedListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// A tap in the album list updates the handle title and the highlighted row, loads the
			// bucket and closes the drawer, which in turn triggers onDrawerClosed.
			public void onItemClick(AdapterView<?> continerAdapter, View view, int index, long id) {

				Album album = (Album) continerAdapter.getItemAtPosition(index);
				presenter.setHandleTitile(album.getDisplayName());
				photoListAdapter.setSelectedPosition(index);
				if (null != album) {
					loadBucket(album.getId());
				}
				drawer.animateClose();
			}
		});
		listView.setAdapter(photoListAdapter);

		titleView = (TextView) v.findViewById(R.id.tv_down);
		arrowView = (ImageView) v.findViewById(R.id.iv_down);
		drawer = (SlidingDrawer) v.findViewById(R.id.sd_bucket);
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
			// While open, the header reads "picture folders" with the shrink arrow; closing
			// restores the album name through updateTitle and the expand arrow.
			public void onDrawerOpened() {

				titleView.setText(R.string.picture_folders);
				arrowView.setImageResource(R.drawable.ic_down_shrink);
				arrowView.setVisibility(View.VISIBLE);
			}
		});

		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
			public void onDrawerClosed() {
				updateTitle();
				photoListAdapter.notifyDataSetChanged();
				arrowView.setVisibility(View.VISIBLE);
				arrowView.setImageResource(R.drawable.ic_up_expand);
			}
		});
		// Brings the arrow and title in line with the drawer's state at creation, since the
		// listeners fire only on later changes.
		if (drawer.isOpened()) {
			updateTitle();
			photoListAdapter.notifyDataSetChanged();
			arrowView.setVisibility(View.VISIBLE);
			arrowView.setImageResource(R.drawable.ic_down_shrink);

		} else {
			arrowView.setVisibility(View.VISIBLE);
			arrowView.setImageResource(R.drawable.ic_up_expand);
		}
		return v;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	public void onEvent(PhotoSelectionAddedEvent event) {
		// A single change only toggles the matching visible cell; a bulk change such as
		// addAllToSelection redraws the whole grid.
		if (event.isSingleChange()) {
			setPhotoChecked(event.getUpload(), true);
		} else {
			cursorAdapter.notifyDataSetChanged();
		}
		updateSelectCount();
	}

	public void onEvent(PhotoSelectionRemovedEvent event) {
		if (event.isSingleChange()) {
			setPhotoChecked(event.getUpload(), false);
		} else {
			cursorAdapter.notifyDataSetChanged();
		}
		updateSelectCount();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		addAllToSelection();
	}

	@Override
	public void onItemSelected(AdapterView<?> container, View view, int index, long id) {

		// Keyboard or trackball selection loads the bucket and sets the handle title but, unlike a
		// tap, leaves the highlighted row unchanged and the drawer open.
		Album album = (Album) container.getItemAtPosition(index);
		presenter.setHandleTitile(album.getDisplayName());
		if (null != album) {
			loadBucket(album.getId());
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		loadFinished(loader, (Cursor) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		switch (loader.getId()) {
			case 1:
				// Swapping in null lets go of the cursor the loader is about to close.
				cursorAdapter.swapCursor(null);
				break;

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.support.v4.app.Fragment#onSaveInstanceState(android
	 * .os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {

		if (null != cameraPhotoFile) {
			// The absolute path is what onActivityCreated later rebuilds the File from.
			outState.putString("camera_photo_uri", cameraPhotoFile.getAbsolutePath());
		}

		super.onSaveInstanceState(outState);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.media.MediaScannerConnection.
	 * OnScanCompletedListener#onScanCompleted(java.lang.String,
	 * android.net.Uri)
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) {
		Activity activity = getActivity();
		// The scan can finish after the fragment has left its activity; it then returns without
		// reloading.
		if (null == activity) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {

				try {
					// Reloads with null args, that is all photos, so the new picture shows up even
					// if a bucket was chosen.
					getLoaderManager().restartLoader(1, null, MyUserPhotosFragment.this);

				} catch (IllegalStateException ex) {
					ex.printStackTrace();
				}

			}
		});
	}

	@Override
	public void onStart() {

		super.onStart();
		// Requests the album list with this fragment as the callback, then resets the header to
		// "all" with row 0 highlighted and reloads unfiltered, so each start drops the previous
		// bucket choice.
		PhotoSelectionListener.loadAlbums(getActivity(), this);
		titleView.setText(R.string.album_all);
		photoListAdapter.setSelectedPosition(0);
		try {
			getLoaderManager().restartLoader(1, null, MyUserPhotosFragment.this);

		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}


	}

}
