/*
 * Shows a grid of album images and opens a viewer when images are selected. One BehaviorSubject is
 * handed to both the presentation model and the AlbumAdapter, so they share a single stream of
 * image lists. A BehaviorSubject replays its latest value to each new subscriber. The fragment
 * also passes itself to the model as the ImageSelectListener, and onImagesSelected receives the
 * selection and starts ViewerActivityCloud. The root view is built once per fragment instance and
 * reused on later onCreateView calls. onDestroy releases the model through deinit.
 */
package com.melnenix.fregment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melnenix.adapter.AlbumAdapter;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.fregment.pm.CloudAlbumFragmentPM;
import com.melnenix.fregment.pm.ImageSelectListener;
import com.melnenix.ui.ViewerActivityCloud;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

public class CloudAlbumFragment extends Fragment implements ImageSelectListener {
	CloudAlbumFragmentPM presentationModel;
	GridView gridView;
	AlbumAdapter adapter;
	private final String TAG = "AlbumFragment";
	View rootView;
	/**
	 * Created with the field, so it exists before onCreate hands it to the model and before
	 * onCreateView hands it to the adapter.
	 */
	BehaviorSubject<List<ImageInfoExt>> subject = BehaviorSubject.create();
	
	@Override
	public void onImagesSelected(ArrayList<ImageInfoExt> filenames,int position)
	{
		Intent intent = new Intent(getActivity(),  ViewerActivityCloud.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The extras carry a "private" type, the chosen images as parcelables and the start index
		// under "com.melnenix.IMAGE_POSITION".
		intent.putExtra("type", "private");
		intent.putParcelableArrayListExtra("ImageList", filenames);
		intent.putExtra("com.melnenix.IMAGE_POSITION", position);
		getActivity().startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Passing this registers the fragment as the model's selection callback.
		presentationModel = new CloudAlbumFragmentPM(getActivity(), subject, this);
	}

	@Override
	public void onDestroy() {
		// Calls deinit before super.onDestroy, so the model is released while the fragment is
		// still fully alive.
		presentationModel.deinit();
		super.onDestroy();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Binding, the adapter and the grid are set up only on the first call; later calls reuse
		// the same views and adapter.
		if (rootView == null) {
			rootView = ((UILApplication)(getActivity().getApplicationContext())).getBinderFactory().createInternalViewBinder(getActivity()).
					inflateAndBind(
							R.layout.album_fragment,
							presentationModel);
			gridView = (GridView) rootView.findViewById(R.id.scrollGridView);
			adapter = new AlbumAdapter(getActivity(), subject);
			gridView.setAdapter(adapter);
		}
		
		// The view may have been used before.
		// Hence we need to remove it from its current parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// Returning a view that still has a parent would make Android throw when it adds the view
		// to the new container.
		if (parent != null)
			parent.removeView(rootView);
		return rootView;
	}
}
