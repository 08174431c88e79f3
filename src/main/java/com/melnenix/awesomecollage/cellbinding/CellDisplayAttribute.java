/*
 * RoboBinding property attribute for "displayAttribute". updateView hands each new
 * ControlAttribute to setDisplayAttribute, which applies it to the ControlCell through
 * applyAttribute.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ControlAttribute;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellDisplayAttribute implements PropertyViewAttribute<ControlCell, ControlAttribute> {
    /**
     * Passes the bound ControlAttribute to the cell as it is.
     */
    public void setDisplayAttribute(ControlCell cell, ControlAttribute attribute) {
		cell.applyAttribute(attribute);
    }

	@Override
	public void updateView(ControlCell view, ControlAttribute value) {
		this.setDisplayAttribute(view, value);
	}
}
