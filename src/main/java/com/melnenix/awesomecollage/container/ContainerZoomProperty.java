/*
 * Keeps an IndexedFloat zoom value in step between a view model and the container, in both
 * directions. Model updates set the container's mode from the index and its zoom scale from the
 * value. Zoom changes the container reports are wrapped in a new IndexedFloat and written back to
 * the model.
 */
package com.melnenix.awesomecollage.container;

import com.melnenix.awesomecollage.geometry.IndexedFloat;
import com.melnenix.awesomecollage.view.MyContainer;

import org.robobinding.property.ValueModel;
import org.robobinding.viewattribute.property.TwoWayPropertyViewAttribute;

public class ContainerZoomProperty implements TwoWayPropertyViewAttribute<MyContainer, IndexedFloat> {

	public void applyZoomInfo(MyContainer container, IndexedFloat zoomInfo)
	{
        // The mode is applied before the scale; a null zoomInfo throws here, before either setter
        // runs.
        container.setMode(zoomInfo.index);
        container.setZoomScale(zoomInfo.value);		
	}

	public void observeZoom(MyContainer container, final ValueModel<IndexedFloat> model)
	{
		container.setZoomListener(new MyContainer.ZoomListener(){

			@Override
			public void onZoomChanged(int index, float value) {
				model.setValue(new IndexedFloat(index, value));
				
			}
			
		});
	}
	
	@Override
	public void observeChangesOnTheView(MyContainer viewObject, ValueModel<IndexedFloat> model) {
        observeZoom(viewObject, model);
	}

	@Override
	public void updateView(MyContainer view, IndexedFloat value) {
        applyZoomInfo(view, value);
	}
}
