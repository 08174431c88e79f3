package com.melnenix.awesomecollage.container;

import com.melnenix.awesomecollage.geometry.RegionEvent;
import com.melnenix.awesomecollage.view.MyContainer;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class ContainerScrollEvent implements ViewListenersAware<ViewListeners>,
EventViewAttribute<MyContainer> 
{
	private ViewListeners viewListeners;

	@Override
	public void setViewListeners(ViewListeners viewListeners) 
	{
		this.viewListeners = viewListeners;
	}

	@Override
	public void bind(MyContainer viewObject, Command command) {
		bindScroll(viewObject, command);
	}
	
	/**
	 * Passes each scroll report from the container to the command as a RegionEvent.
	 */
	public void bindScroll(final MyContainer container, final Command command) 
	{
		container.setScrollListener(new MyContainer.ScrollListener(){

			@Override
			public void onScrolled(int dx, int hiddenX,
					int dy, int hiddenY) 
			{
				// The container reports the scroll step and how many items it hides on each axis;
				// they travel in RegionEvent's four fields in the order the listener gives them.
				command.invoke(new RegionEvent(container, dx, hiddenX, dy, hiddenY));
			}

            
		});
		
	}

	@Override
	public Class<RegionEvent> getEventType() {
		return RegionEvent.class;
	}
}
