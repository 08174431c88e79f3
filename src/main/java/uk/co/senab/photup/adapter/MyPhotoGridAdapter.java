/*
 * Shows the queue's active uploads, those not in state 5, as a thumbnail grid. The list is a
 * snapshot from UploadSelectionManager.getActiveQueued and is retaken on every
 * notifyDataSetChanged. UploadManager's listener calls notifyDataSetChanged on each status change.
 * The constructor registers that listener and unregisterListener removes it.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnenix.upload.UploadManager;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.MyPhotoItemLayout;
import uk.co.senab.photup.views.PhotupImageView;

public class MyPhotoGridAdapter extends BaseAdapter {

    private List<PhotoUpload> uploads;
    private final Context context;
    private final LayoutInflater inflater;

    private final boolean selectable;

    private final UploadSelectionManager selectionManager;

    UploadManager uploadManager;


    public MyPhotoGridAdapter(Context context, boolean selectable) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.selectable = selectable;

        selectionManager = PhotupApplication.getApplication(this.context).getSelectionManager();
        // reloadUploads runs before uploadManager is set; it only needs selectionManager.
        reloadUploads();

        uploadManager = UploadManager.getInstance(context);
        registerListener();
    }


    public PhotoUpload getUploadAt(int index) {
        return uploads.get(index);
    }


    public void registerListener() {
        uploadManager.addUploadListener(uploadListener);
    }

    public void unregisterListener() {
        uploadManager.removeUploadListener(uploadListener);
    }



    public void reloadUploads() {
        // Replaces the list with a fresh copy, so later queue changes show only after the next
        // reload.
        uploads = selectionManager.getActiveQueued();
    }

    @Override
    public int getCount() {
        return (null != uploads) ? uploads.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getUploadAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when the
     * constructor calls registerListener.
     */
    UploadManager.UploadListener uploadListener = new UploadManager.UploadListener() {
        @Override
        public void onStatusChanged(UploadManager.UploadStatus status) {
            notifyDataSetChanged();
        }
    };


    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (null == v) {
            MyPhotoItemLayout it;
            // Layout params are set only when a cell is inflated; recycled cells keep theirs.
            it = (MyPhotoItemLayout) LayoutInflater.from(context).inflate(R.layout.my_item_grid_photo_user, parent, false);
            it.setLayoutParams(BitmapUtil.getItemLayoutParams(context, it));
            v = it;
        }

        MyPhotoItemLayout it;
        it = (MyPhotoItemLayout) v;

        PhotupImageView iv;
        iv = it.getPhotoView();

        PhotoUpload upload;
        upload = getUploadAt(position);

        // Loads thumbnails without a fade, so rebinding a recycled cell does not animate it.
        iv.setFadeIn(false);
        iv.loadThumbnail(upload, false);

        it.setUpload(upload);

        return v;
    }
    // end func getView()

    @Override
    public void notifyDataSetChanged() {
        reloadUploads();
        super.notifyDataSetChanged();
    }
}
