/*
 * Grid of the current selection, read from UploadSelectionManager.getSelectedUploads, which prunes
 * missing files. The list is read at construction and again on each notifyDataSetChanged. The
 * adapter subscribes to LockManagerImpl's lockStateSubject: each flag sets showPlaceholder and
 * refreshes the grid, and while the flag is true every cell shows a fixed background instead of
 * its thumbnail. release closes that subscription.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import rx.functions.Action1;
import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.PhotoItemLayout;
import uk.co.senab.photup.views.PhotupImageView;

public class SelectedPhotosAdapter extends BaseAdapter {

    private List<PhotoUpload> selectedUploads;
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * When true, every cell is selectable and set checked. When false, cells are made
     * non-selectable and setChecked is not called.
     */
    private final boolean allChecked;

    private final UploadSelectionManager selectionManager;

    boolean showPlaceholder = false;

    Subscription subscription;

    public SelectedPhotosAdapter(Context context, boolean checked) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.allChecked = checked;

        selectionManager = PhotupApplication.getApplication(this.context).getSelectionManager();
        selectedUploads = selectionManager.getSelectedUploads();

        // The subscription stays active until release or unsubscribe closes it.
        subscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                setShowPlaceholder(flag);
            }

            public void setShowPlaceholder(Boolean o) {
                showPlaceholder = o.booleanValue();
                notifyDataSetChanged();
            }
        });
    }


    public PhotoUpload getUploadAt(int index) {
        return selectedUploads.get(index);
    }


    void unsubscribe() {
        ControlProtocol.closeQuietly(subscription);
    }


    public void release() {
        unsubscribe();
    }


    @Override
    public int getCount() {
        // Guards against a null list, which gives a count of 0.
        return (null != selectedUploads) ? selectedUploads.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getUploadAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (null == v) {
            v = inflater.inflate(R.layout.item_grid_photo_selected, parent, false);
        }

        PhotoItemLayout it;
        it = (PhotoItemLayout) v;

        PhotupImageView iv;
        iv = it.getPhotoView();

        PhotoUpload upload;
        upload = getUploadAt(position);

        // A nonzero rating also shows the fixed background, whatever the lock flag is.
        if (showPlaceholder || upload.getRating() != 0) {
            iv.setImageResource(R.drawable.small_bg);
        } else {
            iv.loadThumbnail(upload, false);
        }

        it.setUpload(upload);

        it.setSelectable(allChecked);
        if (allChecked) {
            it.setChecked(true);
        }

        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloads before calling super, so the redraw uses the current, pruned selection.
        selectedUploads = selectionManager.getSelectedUploads();
        super.notifyDataSetChanged();
    }
}
