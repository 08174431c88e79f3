/*
 * List adapter that shows the upload queue held by the app's selection manager, one
 * UploadItemLayout per entry. The queue is read at construction and read again in each
 * notifyDataSetChanged, so callers refresh the rows by notifying after the queue changes.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garretor.melnenix.R;

import java.util.List;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.UploadItemLayout;

public class PhotoUploadAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;

    private final UploadSelectionManager photupModel;

    /**
     * A snapshot that is replaced on each notify; getCount reports 0 while it is null.
     */
    private List<PhotoUpload> uploads;

    public PhotoUploadAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.photupModel = PhotupApplication.getApplication(context).getUploadSelectionManager();
        uploads = photupModel.getQueuedUploads();
    }

    public PhotoUpload getUpload(int position) {
        return uploads.get(position);
    }

    public int getCount() {
        return uploads != null ? uploads.size() : 0;
    }

    public Object getItem(int position) {
        return getUpload(position);
    }

    /**
     * Ids equal positions, so an id follows the row position rather than the upload.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A layout is inflated only when the list offers no recycled view; recycled views are
        // rebound below.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list_upload, parent, false);
        }

        ((UploadItemLayout) view).bindUpload(getUpload(position));

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The queue is re-read before the base notify, so the redraw that follows sees the new
        // list.
        uploads = photupModel.getQueuedUploads();
        super.notifyDataSetChanged();
    }
}
