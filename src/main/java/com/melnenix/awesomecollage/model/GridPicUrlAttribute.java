/*
 * One-way binding of a String URL to an ImageView in a grid. On each update it builds Universal
 * Image Loader display options and resizes the view through BitmapUtil.createLayoutParams. It then
 * either shows a fixed drawable for a null URL or asks the shared ImageLoader to fetch and display
 * the URL.
 */
package com.melnenix.awesomecollage.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garretor.melnenix.R;
import com.melnenix.share.BitmapUtil;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class GridPicUrlAttribute implements PropertyViewAttribute<ImageView, String> {

    private DisplayImageOptions options;

    public void setGridPicUrl(ImageView imageView, String url) {
        // The options are rebuilt on each call. One stub drawable covers loading, an empty URI and
        // failure, images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel
        // against 4 for ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageView.setLayoutParams(BitmapUtil.createLayoutParams(imageView.getContext(), imageView));
        // A null URL never reaches the loader and shows small_bg rather than the stub.
        if (null == url) {
            imageView.setImageResource(R.drawable.small_bg);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, options);
        }
    }

    @Override
    public void updateView(ImageView view, String value) {
        setGridPicUrl(view, value);
    }
}
