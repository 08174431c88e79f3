package com.melnenix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.entity.ImageInfoExt;

import java.util.List;

/**
 * Album grid whose cells report taps to an AlbumActionListener, with the item's position set, and
 * which selects cells by position.
 */
public class AlbumHost extends AlbumAdapter {

    AlbumActionListener listener;

    public AlbumHost(Context context, List<ImageInfoExt> items, AlbumActionListener listener) {
        super(context, items, false);
        this.listener = listener;
    }

    public void setAlbumActionListener(AlbumActionListener listener) {
        this.listener = listener;
    }

    public void select(int position) {
        selectItem(position);
    }

    public void unselect(int position) {
        deselectItem(position);
    }

    /**
     * Stops following the lock state and the item stream.
     */
    public void release() {
        ControlProtocol.closeQuietly(settingSubscription);
        ControlProtocol.closeQuietly(loadSubscription);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final ImageInfoExt image = (ImageInfoExt) getItem(position);
        image.setPosition(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.albumItemClicked(image);
                }
            }
        });
        return view;
    }
}
