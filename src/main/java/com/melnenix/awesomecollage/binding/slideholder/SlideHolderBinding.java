/*
 * Registers a single "collapse" property on the slide holder, so a bound Boolean closes or opens
 * it through SlideCollapseAttribute.
 */
package com.melnenix.awesomecollage.binding.slideholder;

import com.melnenix.view.SlideHolder;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class SlideHolderBinding implements ViewBinding<SlideHolder>{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<SlideHolder> mapper) {
		
		mapper.mapProperty(SlideCollapseAttribute.class, "collapse");

	}

}
