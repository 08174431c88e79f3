/*
 * Declares the layout attributes Robobinding recognises on an ItemView and the class that handles
 * each one. Of the mapProperty entries, xy, z, rotate, scale and transform are two-way and also
 * write view changes back into the model. The remaining property entries only push model values
 * into the view. The two mapEvent entries route delete clicks and table-cloth clicks to commands.
 */
package com.melnenix.awesomecollage.binding.item;

import com.melnenix.awesomecollage.view.ItemView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class ItemViewBinding implements ViewBinding<ItemView> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ItemView> attributeMappings) {
        attributeMappings.mapProperty(SrcAttribute.class, "src");
        attributeMappings.mapProperty(XyAttribute.class, "xy");
        attributeMappings.mapProperty(ZAttribute.class, "z");
        attributeMappings.mapProperty(RotateAttribute.class, "rotate");
        attributeMappings.mapProperty(ScaleAttribute.class, "scale");
        attributeMappings.mapProperty(ModeAttribute.class, "mode");
        attributeMappings.mapProperty(TransformAttribute.class, "transform");
        attributeMappings.mapProperty(DeleteVisibilityAttribute.class, "deleteVisibility");
        attributeMappings.mapProperty(ClothVisibilityAttribute.class, "clothVisibility");

        attributeMappings.mapEvent(DeleteEventAttribute.class, "onDelete");
        attributeMappings.mapEvent(SetAsTableClothEventAttribute.class, "onSetAsTableCloth");
    }
}
