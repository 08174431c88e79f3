/*
 * Forwards each TouchEvent2 of the bound "motionEvent" property to ControlCell.handleEvent, so the
 * model can feed touch events into the cell.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.TouchEvent2;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellMotionEventAttribute implements PropertyViewAttribute<ControlCell, TouchEvent2> {
	public void setMotionEvent(ControlCell view, TouchEvent2 touchEvent){
		view.handleEvent(touchEvent);
	}

	@Override
	public void updateView(ControlCell view, TouchEvent2 value) {
		this.setMotionEvent(view, value);
	}
}
