/*
 * Wires a swipe refresh layout's refresh gesture to a bound command. bind installs an
 * OnRefreshListener that invokes the command each time a refresh is triggered, and getEventType
 * advertises Integer as the event type.
 */
package com.melnenix.awesomecollage.binding.swiperefresh;

import android.support.v4.widget.SwipeRefreshLayout;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class RefreshEventAttribute implements ViewListenersAware<ViewListeners>, EventViewAttribute<SwipeRefreshLayout> {
	private ViewListeners listeners;

	public void setOnRefreshListener(final SwipeRefreshLayout view, final Command command) {

		final SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener()  {

			@Override
			public void onRefresh() {
				// The event is always the Integer 1, sent only to satisfy the declared Integer
				// event type.
				command.invoke(new Integer(1));
			}
		
		};
		
		view.setOnRefreshListener(listener);
		
	}
	

	@Override
	public void bind(final SwipeRefreshLayout view, final Command command) {
		setOnRefreshListener(view, command);
	}

	@Override
	public Class getEventType() {
		return Integer.class;
	}

	@Override
	public void setViewListeners(final ViewListeners viewListeners) {
		this.listeners = viewListeners;
	}

}
