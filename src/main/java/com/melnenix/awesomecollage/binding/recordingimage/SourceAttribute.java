/*
 * Pushes a bound Integer icon resource id onto a recording image view each time the property
 * updates; updateView simply delegates to setSource.
 */
package com.melnenix.awesomecollage.binding.recordingimage;

import com.melnenix.HotsSpots.widgets.RecordingImage;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SourceAttribute implements PropertyViewAttribute<RecordingImage, Integer> {

	public void setSource(final RecordingImage view, final Integer iconResource) {
		view.setIconResource(iconResource);
	}

	@Override
	public void updateView(final RecordingImage view, final Integer value) {
		setSource(view, value);
	}

}
