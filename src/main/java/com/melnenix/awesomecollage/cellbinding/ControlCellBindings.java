/*
 * Registers the ControlCell attributes with RoboBinding by pairing each layout attribute name with
 * the class that applies it: six properties and one event.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

/**
 * bindings between layout and View
 */
public class ControlCellBindings implements ViewBinding<ControlCell>{
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<ControlCell> mappings) {
    	
    	// These strings are the attribute names used in layouts. A layout that uses a name no
    	// longer mapped here will not bind it.
    	mappings.mapProperty(CellMotionEventAttribute.class, "motionEvent");
    	mappings.mapProperty(CellImageOrderAttribute.class, "imageOrder");
    	mappings.mapProperty(CellDisplayAttribute.class, "displayAttribute");
    	mappings.mapEvent(CellPostMotionEventListener.class, "onPostMotionEvent");
    	mappings.mapProperty(CellControlTypeAttribute.class, "controlType");
    	mappings.mapProperty(CellRoleAttribute.class, "role");
    	mappings.mapProperty(CellOffsetYAttribute.class, "offsetY");
    }
    
}
