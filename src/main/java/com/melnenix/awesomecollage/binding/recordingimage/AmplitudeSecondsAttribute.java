package com.melnenix.awesomecollage.binding.recordingimage;

import com.melnenix.HotsSpots.widgets.RecordingImage;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class AmplitudeSecondsAttribute implements PropertyViewAttribute<RecordingImage, Integer> {

	/**
	 * Integer division, so 150 becomes 2 and anything under 60 becomes 0; a null value throws.
	 */
	public void updateAmplitudeSeconds(final RecordingImage view, final Integer value) {
		// the bound amplitude is scaled down by 60 before it reaches the view
		view.setPulseSize(value / 60);
	}

	@Override
	public void updateView(final RecordingImage view, final Integer value) {
		updateAmplitudeSeconds(view, value);
	}

}
