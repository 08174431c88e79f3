/*
 * Forwards each sliding-up panel state change to one bound command as a ValueChangedEvent. bind
 * installs a listener whose five callbacks each build an event with a distinct integer code, so
 * the handler tells slide progress, collapse, expansion, anchoring and hiding apart by that code.
 * getEventType declares ValueChangedEvent as the command's parameter type.
 */
package com.melnenix.awesomecollage.binding.slidinguppanel;

import android.view.View;

import com.melnenix.awesomecollage.geometry.ValueChangedEvent;
import com.melnenix.widget.SlidingUpPanelLayout;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class SlideEventAttribute implements ViewListenersAware<ViewListeners>, EventViewAttribute<SlidingUpPanelLayout> {
	private ViewListeners listeners;

	public void setOnSlideListener(final SlidingUpPanelLayout view, final Command command) {

		final SlidingUpPanelLayout.PanelSlideListener listener = new SlidingUpPanelLayout.PanelSlideListener() {
			
			@Override
			public void onPanelCollapsed(final View panel){
				// Collapsed, expanded, anchored and hidden events name the panel layout as their
				// source, with codes 2, 3, 4 and 5.
				command.invoke(new ValueChangedEvent(view, 2));
			}
			
			@Override
			public void onPanelSlide(final View panel, final float slideOffset){
				// Only slide events use the sliding child panel as source and carry the current
				// offset, under code 1.
				command.invoke(new ValueChangedEvent(panel, 1, slideOffset));
			}
		
			@Override
			public void onPanelExpanded(final View panel){
				command.invoke(new ValueChangedEvent(view, 3));
			}
		
			@Override
			public void onPanelAnchored(final View panel){
				command.invoke(new ValueChangedEvent(view, 4));
			}
		
			@Override
			public void onPanelHidden(final View panel){
				command.invoke(new ValueChangedEvent(view, 5));
			}
		
		};
		
		view.setPanelSlideListener(listener);
		
	}
	
	
	@Override
	public void bind(final SlidingUpPanelLayout view, final Command command) {
		setOnSlideListener(view, command);
		
	}

	@Override
	public Class<ValueChangedEvent> getEventType() {
		return ValueChangedEvent.class;
	}

	@Override
	public void setViewListeners(final ViewListeners viewListeners) {
		this.listeners = viewListeners;
	}

}
