/*
 * Event attribute for "onPostMotionEvent". bind installs a CellEventListener that invokes the
 * bound command with each TouchEvent2 the cell reports, and getEventType declares TouchEvent2 as
 * the argument type to match.
 */
package com.melnenix.awesomecollage.cellbinding;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.model.TouchEvent2;

import org.robobinding.attribute.Command;
import org.robobinding.widget.view.ViewListeners;
import org.robobinding.widget.view.ViewListenersAware;
import org.robobinding.viewattribute.event.EventViewAttribute;

public class CellPostMotionEventListener implements ViewListenersAware<ViewListeners>, EventViewAttribute<ControlCell>{
	private ViewListeners listeners;

	public void attachListener(ControlCell cell, final Command command) {
		// The command is captured by the anonymous listener, so every event the cell emits after
		// binding reaches it.
		cell.setEventListener(new ControlCell.CellEventListener(){
			@Override
			public void onEvent(TouchEvent2 event) {
				command.invoke(event);
			}
		});
	}

	@Override
	public void bind(ControlCell view, Command command) {
		attachListener(view, command);
	}

	@Override
	public Class getEventType() {
		return TouchEvent2.class;
	}

	/**
	 * Keeps the listeners that the framework supplies.
	 */
	@Override
	public void setViewListeners(ViewListeners listeners) {
		this.listeners = listeners;
	}
}
