/*
 * Feeds a grid from a list of ImageInfoHolder entries, each cell being a GridItemLayout that
 * receives the entry's image info and the shared action listener. Each bind stamps the current
 * position on both the holder and its image, so the stored positions follow the adapter order.
 */
package com.melnenix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melnenix.data2.ImageInfoHolder;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.view.GridItemLayout;
import com.garretor.melnenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * image adapter
 */
public class ImageGridAdapter3 extends BaseAdapter {
    AlbumAdapter.AlbumActionListener listener;
    private List<ImageInfoHolder> items = new ArrayList<>();

    private LayoutInflater inflater;

    public ImageInfoHolder getEntry(int position) {
        return items.get(position);
    }


    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids follow list order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemLayout view = null;
        if (convertView == null) {
            // Inflated against the parent without attaching; the cast below requires the layout's
            // root to be a GridItemLayout.
            convertView = inflater.inflate(R.layout.album_item_layout_wrapper, parent, false);
        }


        view = (GridItemLayout) convertView;
        ImageInfoHolder infoHolder = getEntry(position);
        // Written on every bind, so after a reorder the next bind stores the new position.
        infoHolder.setImageId(position);
        ImageInfoExt image = infoHolder.getImageInfo();
        image.setPosition(position);
        view.setPhoto(image);
        view.setItemClickListener(listener);

        return convertView;
    }


}
