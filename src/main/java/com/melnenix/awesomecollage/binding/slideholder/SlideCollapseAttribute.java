/*
 * Maps a bound Boolean onto a slide holder: true closes it and false opens it, called on every
 * update without checking the current state.
 */
package com.melnenix.awesomecollage.binding.slideholder;

import com.melnenix.view.SlideHolder;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SlideCollapseAttribute implements PropertyViewAttribute<SlideHolder, Boolean> {

	public void setCollapsed(final SlideHolder view, final Boolean value) {
		if(value) {
			view.close();
		} else {
			view.open();
		}
	}

	@Override
	public void updateView(final SlideHolder view, final Boolean value) {
		setCollapsed(view, value);
	}

}
