package com.melnenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnenix.upload.UploadManager;
import com.melnenix.view.UploadStackView;
import com.garretor.melnenix.R;

/**
 * One grid cell above the album while uploads are queued: the photo of the next queued upload
 * with the number still pending. No cell when none is pending (done uploads stay queued). While
 * locked the photo is not shown.
 */
public class UploadIndicateAdapter extends BaseAdapter implements UploadManager.UploadListener {

    private Context context;
    private boolean locked;
    private UploadManager.UploadStatus status;

    public UploadIndicateAdapter(Context context, boolean locked) {
        this.context = context;
        this.locked = locked;
        UploadManager.getInstance(context).addUploadListener(this);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    @Override
    public void onStatusChanged(UploadManager.UploadStatus status) {
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Stops following the upload queue.
     */
    public void release() {
        UploadManager.getInstance(context).removeUploadListener(this);
    }

    @Override
    public int getCount() {
        return (status != null && status.pendingCount > 0) ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return status.queuedUpload;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UploadStackView view = (UploadStackView) convertView;
        if (view == null) {
            view = (UploadStackView) LayoutInflater.from(context).inflate(R.layout.upload_stack_layout, parent, false);
        }
        view.setCaption(status.pendingCount);
        if (!locked) {
            view.setPhoto(status.queuedUpload);
        }
        return view;
    }
}
