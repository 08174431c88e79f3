/*
 * Registers the layoutAnim property on ViewGroup and maps it to LayoutAnimAttribute, so layouts
 * can bind a model's LayoutTransition.
 */
package com.melnenix.awesomecollage.layout;

import android.view.ViewGroup;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class LayoutAnimBinding implements ViewBinding<ViewGroup> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ViewGroup> mappings) {
        mappings.mapProperty(LayoutAnimAttribute.class, "layoutAnim");
    }
}
