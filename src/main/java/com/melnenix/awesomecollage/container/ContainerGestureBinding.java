/*
 * Registers the container's bindable attributes: double tap, single tap and scroll events, plus
 * the two-way zoomInfo property. Each tap binding wraps the gesture handler already on the
 * container, so both taps can be bound together.
 */
package com.melnenix.awesomecollage.container;

import com.melnenix.awesomecollage.view.MyContainer;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class ContainerGestureBinding implements ViewBinding<MyContainer> 
{
	@Override
	public void mapBindingAttributes(
			BindingAttributeMappings<MyContainer> mappings) 
	{
		mappings.mapEvent(ContainerDoubleTapEvent.class, "onDoubleTap");
		mappings.mapEvent(ContainerSingleTapEvent.class, "onSingleTapUp");
		mappings.mapEvent(ContainerScrollEvent.class, "onScroll");
		mappings.mapProperty(ContainerZoomProperty.class, "zoomInfo");
	}
}
