/*
 * Connects a refresh layout's load callback to a bound command. bind installs a listener that
 * invokes the command each time the view reports a load, and getEventType declares Integer to
 * match the event object it sends.
 */
package com.melnenix.awesomecollage.binding.refreshlayout;

import com.melnenix.widget.RefreshLayout;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class LoadEventAttribute implements ViewListenersAware<ViewListeners>, EventViewAttribute<RefreshLayout> {
	private ViewListeners listeners;

	public void setOnLoadListener(final RefreshLayout view, final Command command) {

		final RefreshLayout.OnLoadListener listener = new RefreshLayout.OnLoadListener() {
			@Override
			public void onLoad()  {
				// Every load sends the value 1; the payload carries no data beyond matching the
				// declared Integer type.
				command.invoke(new Integer(1));
			}
		
		};
		
		view.setOnLoadListener(listener);
		
	}
	

	@Override
	public void bind(final RefreshLayout view, final Command command) {
		setOnLoadListener(view, command);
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
