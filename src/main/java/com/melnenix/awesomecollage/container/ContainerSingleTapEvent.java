package com.melnenix.awesomecollage.container;

import android.view.MotionEvent;

import com.melnenix.awesomecollage.binding.item.ItemEvent;
import com.melnenix.awesomecollage.view.MyContainer;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class ContainerSingleTapEvent implements ViewListenersAware<ViewListeners>,
EventViewAttribute<MyContainer> 
{
	private ViewListeners viewListeners;

	@Override
	public void setViewListeners(ViewListeners viewListeners) {
		this.viewListeners = viewListeners;
	}

	@Override
	public void bind(MyContainer viewObject, Command command) {
		bindSingleTapUp(viewObject, command);
	}

	/**
	 * Only single taps reach the command. Double taps go on to the handler bound before this one
	 * (a double tap binding); without one they return false, so this binding does not handle them.
	 */
	public void bindSingleTapUp(final MyContainer container, final Command command) 
	{
		final MyContainer.GestureHandler other = container.getGestureHandler();
		container.setGestureHandler(new MyContainer.GestureHandler() {
			
			@Override
			public boolean onSingleTap(MotionEvent e) 
			{
                // The command gets an ItemEvent that holds the container that was tapped.
                command.invoke(new ItemEvent(container));
                return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) 
			{
				return other != null && other.onDoubleTap(e);
			}
		});
		
	}

	@Override
	public Class<ItemEvent> getEventType() {
		return ItemEvent.class;
	}
}
