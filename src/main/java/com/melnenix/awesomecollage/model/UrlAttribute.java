/*
 * One-way binding that loads a String URL into an ImageView through the shared Universal Image
 * Loader instance. The user_48 drawable is shown while loading, on failure and for an empty URI.
 * Unlike GridPicUrlAttribute, it leaves the view's layout untouched and hands a null URL to the
 * loader as well.
 */
package com.melnenix.awesomecollage.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garretor.melnenix.R;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class UrlAttribute implements PropertyViewAttribute<ImageView, String>
{
    private DisplayImageOptions options;

    public void setUrl(ImageView imageView, String url) {
        options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.user_48)
                    .showImageForEmptyUri(R.drawable.user_48)
                    .showImageOnFail(R.drawable.user_48)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        // With these options the loaded bitmap is kept in both the memory and the disk cache, so a
        // later update with the same URL can be served from the cache.
        ImageLoader.getInstance().displayImage(url, imageView, options);

    }

    @Override
    public void updateView(ImageView view, String value) {
        setUrl(view, value);
    }

}
