/*
 * RoboBinding property attribute for "imageOrder". updateView forwards each new ImageOrder to the
 * ControlCell's setImageOrder.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.ImageOrder;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellImageOrderAttribute implements PropertyViewAttribute<ControlCell, ImageOrder> {
	/**
	 * Passes the bound ImageOrder to the cell.
	 */
	public void setImageOrder(ControlCell cell, ImageOrder imageOrder) {
		cell.setImageOrder(imageOrder);
	}

	@Override
	public void updateView(ControlCell view, ImageOrder value) {
		this.setImageOrder(view, value);
	}
}
