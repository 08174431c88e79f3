package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellOffsetYAttribute  implements PropertyViewAttribute<ControlCell, Float> {
	public void setOffsetY(ControlCell cell, Float value) {
		// ControlCell keeps this offset as cornerRadius and hands it to its cover's setOffset.
		cell.setCornerRadius(value.floatValue());
	}

	@Override
	public void updateView(ControlCell view, Float value) {
		this.setOffsetY(view, value);
	}
}
