/*
 * Adds three names to the swipe refresh layout: onRefresh fires a command on each refresh,
 * colorScheme sets the four progress colors, and refreshing toggles the spinner.
 */
package com.melnenix.awesomecollage.binding.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class SwipeRefreshBinding implements ViewBinding<SwipeRefreshLayout>{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<SwipeRefreshLayout> mapper) {
		
		mapper.mapEvent(RefreshEventAttribute.class, "onRefresh");
		mapper.mapProperty(ColorSchemeAttribute.class, "colorScheme");
		mapper.mapProperty(RefreshingAttribute.class, "refreshing");

	}

}
