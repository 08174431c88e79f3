/*
 * Grid adapter with exactly one cell, the camera item layout. It holds no uploads, so getItem
 * always returns null.
 */
package uk.co.senab.photup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import uk.co.senab.photup.model.PhotoUpload;

public class CameraGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;


    public CameraGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public PhotoUpload getUploadAt(int index) {
        return null;
    }

    @Override
    public int getCount() {
        return 1;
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
            v = inflater.inflate(R.layout.item_grid_camera, parent, false);
        }

        // Layout params are reapplied on every bind, for both new and recycled views, so the cell
        // keeps the size BitmapUtil computes.
        v.setLayoutParams(BitmapUtil.getItemLayoutParams(v.getContext(), v));
        return v;
    }
}
