package com.melnenix.awesomecollage.model;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

/**
 * "picUrl": shows the picture at the bound URL through the image loader.
 */
public class ImageInfoWrapper implements PropertyViewAttribute<ImageView, String> {
    @Override
    public void updateView(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view);
    }
}
