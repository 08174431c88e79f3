/*
 * Robobinding one-way property attribute that pushes an ImageItem from the presentation model into
 * a GridItemLayout by passing it to setPhoto; the view never reports changes back.
 */
package com.melnenix.awesomecollage.binding.grid;

import com.melnenix.data2.ImageItem;
import com.melnenix.view.GridItemLayout;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class GridImageInfoAttribute implements PropertyViewAttribute<GridItemLayout, ImageItem> {
    public void setImageInfo(GridItemLayout gridItemLayout, ImageItem info) {
        gridItemLayout.setPhoto(info);
    }

    @Override
    public void updateView(GridItemLayout view, ImageItem value) {
        setImageInfo(view, value);
    }
}
