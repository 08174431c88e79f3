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
		MyContainer container = (MyContainer) viewObject;
		bindScroll(container, command);
	}
	
	/**
	 * Passes each scroll report from the container to the command as a RegionEvent.
	 */
	public void bindScroll(final MyContainer container, final Command command) 
	{
		container.setScrollListener(new MyContainer.ScrollListener(){

			@Override
			public void onScroll(int currentTop, int currentBottom,
					int currentLeft, int currentRight) 
			{
				// RegionEvent takes its bounds in the order top, bottom, left, right, which is the
				// order the listener gives them. Keep both orders in step.
				RegionEvent re = new RegionEvent(container, currentTop, currentBottom, currentLeft, currentRight);
				command.invoke(re);
			}

            
		});
		
	}

	@Override
	public Class<RegionEvent> getEventType() {
		return RegionEvent.class;
	}
}
