/*
 * Exposes the refresh layout through two names: an onLoad event that fires a command on each load,
 * and a loading property that toggles the indicator.
 */
package com.melnenix.awesomecollage.binding.refreshlayout;

import com.melnenix.widget.RefreshLayout;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class RefreshLayoutBinding implements ViewBinding<RefreshLayout>{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<RefreshLayout> mapper) {
		
		mapper.mapEvent(LoadEventAttribute.class, "onLoad");
		mapper.mapProperty(LoadingAttribute.class, "loading");

	}

}
