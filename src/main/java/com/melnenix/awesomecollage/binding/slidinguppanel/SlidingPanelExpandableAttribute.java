/*
 * Sets the sliding-up panel's enabled flag to the inverse of the bound value, so expandable true
 * disables the view and false enables it.
 */
package com.melnenix.awesomecollage.binding.slidinguppanel;

import com.melnenix.widget.SlidingUpPanelLayout;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SlidingPanelExpandableAttribute implements PropertyViewAttribute<SlidingUpPanelLayout, Boolean> {

	public void setExpandable(final SlidingUpPanelLayout view, final Boolean value) {
		view.setEnabled(!value);
	}

	@Override
	public void updateView(final SlidingUpPanelLayout view, final Boolean value) {
		setExpandable(view, value);
	}

}
