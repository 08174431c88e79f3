/*
 * Binds the "role" property to the cell's mode: each new Integer value goes to
 * ControlCell.setMode.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class CellRoleAttribute implements PropertyViewAttribute<ControlCell, Integer> {
	public void setRole(ControlCell cell, Integer role) {
		cell.setMode(role);
	}

	@Override
	public void updateView(ControlCell view, Integer value) {
		this.setRole(view, value);
	}
}
