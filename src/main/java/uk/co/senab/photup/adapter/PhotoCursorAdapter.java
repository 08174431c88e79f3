/*
 * Binds MediaStore cursor rows to grid photo cells. MediaStoreQuery.getUpload turns each row into
 * a PhotoUpload, its thumbnail is loaded, and the cell's checked state follows
 * UploadSelectionManager.isSelected. Rows that give no upload are hidden. Flag 0 turns off both
 * auto-requery and the content observer, so the cursor is only refreshed when a new one is swapped
 * in.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.Checkable;

import com.garretor.melnenix.R;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.util.MediaStoreQuery;
import uk.co.senab.photup.views.MyPhotoItemLayout;
import uk.co.senab.photup.views.PhotupImageView;

public class PhotoCursorAdapter extends ResourceCursorAdapter {

    private final UploadSelectionManager selectionManager;


    public PhotoCursorAdapter(Context context, Cursor cursor) {
        super(context, R.layout.my_item_grid_photo_user, cursor, 0);

        selectionManager = PhotupApplication.getApplication(context).getSelectionManager();
    }
    // end Constructor()


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MyPhotoItemLayout it;

        it = (MyPhotoItemLayout) view;

        PhotupImageView iv;
        iv = it.getPhotoView();

        PhotoUpload upload;
        upload = MediaStoreQuery.getUpload(MediaStoreQuery.CONTENT_URI, cursor);

        if (null != upload) {
            // Visibility is set back to VISIBLE because a recycled view may have been hidden for
            // an earlier row.
            it.setVisibility(View.VISIBLE);
            iv.setFadeIn(false);
            iv.loadThumbnail(upload, false);

            it.setUpload(upload);

            if (null != selectionManager) {
                Checkable ck;
                // The cast needs the inflated layout to implement Checkable.
                ck = (Checkable) view;
                ck.setChecked(selectionManager.isSelected(upload));
            }
        } else {
            // GONE frees the space of a row with no usable upload.
            it.setVisibility(View.GONE);
        }
    }
    // end func bindView()
}
