/*
 * Maps PullToRefreshView's attributes. The onLoad and onRefresh events invoke commands when the
 * view calls its listeners. The loading and refreshing one-way Boolean properties push model
 * values into the view.
 */
package com.melnenix.awesomecollage.pulltorefresh;

import com.melnenix.widget.PullToRefreshView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class PullToRefreshBinding implements ViewBinding<PullToRefreshView> 
{
	@Override
	public void mapBindingAttributes(
			BindingAttributeMappings<PullToRefreshView> mappings) 
	{
		mappings.mapEvent(PullToRefreshLoadEvent.class, "onLoad");
		mappings.mapProperty(PullToRefreshLoadingProperty.class, "loading");
		mappings.mapEvent(PullToRefreshRefreshEvent.class, "onRefresh");
		mappings.mapProperty(PullToRefreshRefreshingProperty.class, "refreshing");
	}
}
