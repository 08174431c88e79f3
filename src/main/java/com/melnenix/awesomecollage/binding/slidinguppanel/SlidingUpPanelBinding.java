/*
 * Registers three names on the sliding-up panel: an onSlide event that reports each panel state
 * change, plus collapse and expandable properties that drive the panel from Booleans.
 */
package com.melnenix.awesomecollage.binding.slidinguppanel;

import com.melnenix.widget.SlidingUpPanelLayout;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class SlidingUpPanelBinding implements ViewBinding<SlidingUpPanelLayout>{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<SlidingUpPanelLayout> mapper) {
		
		mapper.mapEvent(SlideEventAttribute.class, "onSlide");
		mapper.mapProperty(SlidingPanelCollapseAttribute.class, "collapse");
		mapper.mapProperty(SlidingPanelExpandableAttribute.class, "expandable");

	}

}
