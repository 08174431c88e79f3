/*
 * Turns a bound Boolean into a panel command: true collapses the sliding-up panel and false
 * expands it, issued on every update without checking its current state.
 */
package com.melnenix.awesomecollage.binding.slidinguppanel;

import com.melnenix.widget.SlidingUpPanelLayout;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SlidingPanelCollapseAttribute implements PropertyViewAttribute<SlidingUpPanelLayout, Boolean> {

	public void setCollapsed(final SlidingUpPanelLayout view, final Boolean value) {
		if(value) {
			view.collapsePanel();
		} else {
			view.expandPanel();
		}
	}

	@Override
	public void updateView(final SlidingUpPanelLayout view, final Boolean value) {
		setCollapsed(view, value);
	}

}
