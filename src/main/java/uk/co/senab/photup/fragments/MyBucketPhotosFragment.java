package uk.co.senab.photup.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garretor.melnenix.R;

import uk.co.senab.photup.adapter.PhotoCursorAdapter;
import uk.co.senab.photup.util.MediaStoreQuery;

/**
 * Grid of the photos of one album (MediaStore bucket), newest first; tapping a cell selects it for
 * upload. A null bucket id shows every photo.
 */
public class MyBucketPhotosFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private String bucketId;
    private PhotoCursorAdapter adapter;

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        GridView gridView = (GridView) v.findViewById(R.id.gv_latest_photos);
        adapter = new PhotoCursorAdapter(getActivity(), null);
        gridView.setAdapter(adapter);
        getLoaderManager().initLoader(0, null, this);
        return v;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = null;
        String[] selectionArgs = null;
        if (bucketId != null) {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{bucketId};
        }
        return new CursorLoader(getActivity(), MediaStoreQuery.CONTENT_URI, MediaStoreQuery.PROJECTION, selection,
                selectionArgs, MediaStore.Images.Media.DATE_ADDED + " desc");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
