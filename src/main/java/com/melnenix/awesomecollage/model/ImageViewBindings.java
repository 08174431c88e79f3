/*
 * Extends Robobinding's standard ImageView binding with four custom attributes. Calling super
 * first keeps the built-in ImageView attributes available alongside url, picUrl, gridPicUrl and
 * srcData.
 */
package com.melnenix.awesomecollage.model;

import android.widget.ImageView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.widget.imageview.ImageViewBinding;

public class ImageViewBindings extends ImageViewBinding {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ImageView> viewAttributes) {
        super.mapBindingAttributes(viewAttributes);
        viewAttributes.mapProperty(UrlAttribute.class, "url");
        viewAttributes.mapProperty(ImageInfoWrapper.class, "picUrl");
        viewAttributes.mapProperty(GridPicUrlAttribute.class, "gridPicUrl");
        viewAttributes.mapProperty(SrcDataAttribute.class, "srcData");
    }
}
