package uk.co.senab.photup.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garretor.melnenix.R;

import uk.co.senab.photup.adapter.MyPhotoGridAdapter;

/**
 * Grid of the uploads waiting or running in the queue, each cell showing its upload state.
 */
public class MyUploadsFragment extends Fragment {

    private MyPhotoGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        GridView gridView = (GridView) v.findViewById(R.id.gv_latest_photos);
        adapter = new MyPhotoGridAdapter(getActivity(), false);
        gridView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter listens to the process-wide UploadManager, which outlives this view.
        adapter.unregisterListener();
    }
}
