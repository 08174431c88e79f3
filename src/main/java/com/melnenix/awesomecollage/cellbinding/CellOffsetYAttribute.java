package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellOffsetYAttribute  implements PropertyViewAttribute<ControlCell, Float> {
	public void setOffsetY(ControlCell cell, Float value) {
		// Bound as offsetY, but the value is applied as the cell's corner radius.
		cell.setCornerRadius(value.floatValue());
	}

	@Override
	public void updateView(ControlCell view, Float value) {
		this.setOffsetY(view, value);
	}
}
