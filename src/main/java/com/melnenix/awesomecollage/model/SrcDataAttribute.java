package com.melnenix.awesomecollage.model;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

/**
 * "srcData": an ImageSpec names either a URL to load or a drawable resource; EMPTY clears the view.
 */
public class SrcDataAttribute implements PropertyViewAttribute<ImageView, ImageSpec> {
    @Override
    public void updateView(ImageView view, ImageSpec spec) {
        if (spec == null || spec.kind == ImageSpec.EMPTY) {
            view.setImageDrawable(null);
        } else if (spec.kind == ImageSpec.CUSTOM_URL) {
            ImageLoader.getInstance().displayImage(spec.label, view);
        } else {
            view.setImageResource(spec.number);
        }
    }
}
