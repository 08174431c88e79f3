/*
 * Binds media-store cursor rows to photo grid cells, and checks each cell whose upload the app's
 * selection manager reports as selected. The constructor subscribes to the lock-state subject.
 * Each emission stores the flag and calls notifyDataSetChanged, so the visible cells rebind.
 * release() closes that subscription and should be called when the adapter is discarded.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.ResourceCursorAdapter;
import android.view.View;
import android.widget.Checkable;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.util.MediaStoreQuery;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.PhotoItemLayout;
import uk.co.senab.photup.views.PhotupImageView;

public class PhotoGridAdapter extends ResourceCursorAdapter {

    /**
     * Passed to each cell's setSelectable in bindView; it is fixed at construction.
     */
    boolean showCheckboxes = false;
    /**
     * Holds the latest value emitted by the lock-state subject.
     */
    boolean checkboxesShown = false;
    UploadSelectionListener listener;
    private final UploadSelectionManager photupModel;
    Subscription subscription;

    public PhotoGridAdapter(Context context, Cursor c, boolean showCheckBoxes, UploadSelectionListener listener) {
        super(context, R.layout.item_grid_photo_user, c, 0);
        photupModel = PhotupApplication.getApplication(context).getUploadSelectionManager();

        // This subscription stays open until release() or unsubscribe() closes it.
        subscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean shown) {
                checkboxesShown = shown;
                notifyDataSetChanged();
            }
        });

        this.showCheckboxes = showCheckBoxes;
        this.listener = listener;
    }

    void unsubscribe() {
        ControlProtocol.closeQuietly(subscription);
    }

    public void setListener(UploadSelectionListener listener) {
        this.listener = listener;
    }

    public void release() {
        unsubscribe();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        PhotoItemLayout photoItemLayout = (PhotoItemLayout) view;
        PhotupImageView photoView = photoItemLayout.getPhotoView();

        // When getUpload returns null, nothing below runs and a recycled cell keeps whatever state
        // it was last bound with.
        PhotoUpload upload = MediaStoreQuery.getUpload(MediaStoreQuery.CONTENT_URI, cursor);
        if (upload != null) {
            photoItemLayout.setSelectable(showCheckboxes);
            photoView.setFadeIn(false);
            photoItemLayout.setUpload(upload);
            // Records the cursor row index on the cell.
            photoItemLayout.setPosition(cursor.getPosition());
            photoItemLayout.setListener(listener);

            // The check state is only set when the application supplied a selection manager.
            if (photupModel != null) {
                ((Checkable) view).setChecked(photupModel.isSelected(upload));
            }
        }
    }
}
