/*
 * Tells Robobinding that the layout attribute imageInfo on a GridItemLayout is handled by
 * GridImageInfoAttribute, which forwards the bound ImageItem to the view.
 */
package com.melnenix.awesomecollage.binding.grid;

import com.melnenix.view.GridItemLayout;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class GridItemLayoutBinding implements ViewBinding<GridItemLayout> {

    @Override
    public void mapBindingAttributes(BindingAttributeMappings<GridItemLayout> attributeMappings) {
        attributeMappings.mapProperty(GridImageInfoAttribute.class, "imageInfo");
    }
}
