/*
 * Shows the uploads currently held by the shared UploadSelectionManager in a grid, lets the user
 * deselect them by swiping when the swipe_selected resource is true, and opens a full-screen
 * viewer on tap. The grid redraws on every selection add or remove event and on each resume. The
 * "show_checkbox" flag is read from the hosting activity's intent and passed on to the viewer.
 */
package uk.co.senab.photup.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import rx.subjects.BehaviorSubject;

import com.swipe.dismiss.touch.SwipeTouchListener;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import uk.co.senab.photup.MyPhotoViewerActivity;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.adapter.SelectedPhotosAdapter;
import uk.co.senab.photup.events.PhotoSelectionAddedEvent;
import uk.co.senab.photup.events.PhotoSelectionRemovedEvent;
import uk.co.senab.photup.util.PhotoUtils;
import uk.co.senab.photup.model.PhotoUpload;

public class SelectedPhotosFragment extends Fragment implements AdapterView.OnItemClickListener, SwipeTouchListener.Callbacks {

	private GridView gridView;

	private SelectedPhotosAdapter adapter;
	private UploadSelectionManager selectionManager;
	boolean showCheckbox;
	BehaviorSubject<Integer> listener;

	/**
	 * A public no-argument constructor lets the framework recreate the fragment; listener stays
	 * null then.
	 */
	public SelectedPhotosFragment() {
	}

	public SelectedPhotosFragment(BehaviorSubject<Integer> listener) {
		this.listener = listener;
	}

	@Override
	public void onItemsSwiped(AbsListView listView, int[] p) {
		// The catch sits outside the loop, so an exception stops deselection at that position; the
		// adapter is refreshed in either case.
		try{
			for (int position : p) {
				PhotoUpload upload = (PhotoUpload) listView.getItemAtPosition(position);
				this.selectionManager.deselectUpload(upload);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean canSwipe(AbsListView listView, int position) {
		// Every item may be swiped.
		return true;
	}

	@Override
	public void onAttach(Activity activity) {
		this.selectionManager = UploadSelectionManager.fromContext(activity);
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events arrive across the whole
		// fragment lifetime.
		EventBus.getDefault().register(this);

		showCheckbox = getActivity().getIntent().getBooleanExtra("show_checkbox", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_selected_photos, container, false);
		this.gridView = (GridView) root.findViewById(R.id.gv_latest_photos);
		gridView.setOnItemClickListener(this);
		boolean swipe = getResources().getBoolean(R.bool.swipe_selected);
		// With swipe on, SwipeTouchListener takes both the touch and the scroll events of the
		// grid.
		if (swipe) {
			SwipeTouchListener touchListener = new SwipeTouchListener(this.gridView, this);
			this.gridView.setOnTouchListener(touchListener);
			this.gridView.setOnScrollListener(touchListener.makeScrollListener());
		}

		// The adapter receives the opposite of the swipe flag.
		this.adapter = new SelectedPhotosAdapter(getActivity(), !swipe);
		this.gridView.setAdapter(this.adapter);
		// The empty view appears when the selection holds no uploads.
		this.gridView.setEmptyView(root.findViewById(android.R.id.empty));
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);

		// The adapter is null when onCreateView never ran, hence the check before release.
		if (null != this.adapter) {
			this.adapter.release();
		}
	}

	public void onEvent(PhotoSelectionAddedEvent event) {

		this.adapter.notifyDataSetChanged();
	}

	public void onEvent(PhotoSelectionRemovedEvent event) {

		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle options = null;
		// From API 16 the viewer opens with a scale-up from a bitmap of the tapped cell; older
		// versions pass null options and use the default transition.
		if (Build.VERSION.SDK_INT >= 16) {
			options = ActivityOptionsCompat.makeThumbnailScaleUpAnimation(view, PhotoUtils.getViewBitmap(view), 0, 0).toBundle();;
		}

		Intent intent = new Intent(getActivity(), MyPhotoViewerActivity.class);
		intent.putExtra("show_checkbox", this.showCheckbox);
		// The grid position goes over as extra_position together with MODE_ALL_PHOTOS.
		intent.putExtra("extra_position", position);
		intent.putExtra("extra_mode", MyPhotoViewerActivity.MODE_ALL_PHOTOS);
		ActivityCompat.startActivity(getActivity(), intent, options);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Refreshing on resume picks up selection changes made while the fragment was not in the
		// foreground.
		this.adapter.notifyDataSetChanged();
	}
}
