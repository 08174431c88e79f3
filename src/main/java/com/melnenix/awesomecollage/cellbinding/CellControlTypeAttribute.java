package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellControlTypeAttribute implements PropertyViewAttribute<ControlCell, Integer> {
	public void setControlType(ControlCell cell, Integer type) {
		// The int overload of setRotation sets the rotation view's edit mode, which is the control
		// type; it does not rotate the cell. A null value fails on unboxing.
		cell.setRotation(type.intValue());
	}

	@Override
	public void updateView(ControlCell view, Integer value) {
		this.setControlType(view, value);
	}
}
