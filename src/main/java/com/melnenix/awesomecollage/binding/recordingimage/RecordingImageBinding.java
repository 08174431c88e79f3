/*
 * Registers two property bindings on the recording image widget, so bound values can set its pulse
 * size and its icon resource.
 */
package com.melnenix.awesomecollage.binding.recordingimage;

import com.melnenix.HotsSpots.widgets.RecordingImage;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

public class RecordingImageBinding implements ViewBinding<RecordingImage>{

	@Override
	public void mapBindingAttributes(final BindingAttributeMappings<RecordingImage> mapper) {
		
		mapper.mapProperty(AmplitudeSecondsAttribute.class, "amplitude");
		// "src" takes an Integer resource id that is handed to the view's icon setter.
		mapper.mapProperty(SourceAttribute.class, "src");

	}

}
