/*
 * Binds the viewer's image click to the rating bar model passed to the constructor, calling its
 * uiBack; init and deinit do nothing.
 */
package uk.co.senab.photup.pm;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class MyPhotoViewerActivityPM extends AbstractPresentationModel {	
		
	com.melnenix.Control.pm.SetRatingOperationBarPM ratingPM;
	
	public MyPhotoViewerActivityPM(com.melnenix.Control.pm.SetRatingOperationBarPM pm) {
		ratingPM = pm;
	}
	
	public void init() {
		
	}
	
	public void deinit() {
	}

	public void clickImage () {
		ratingPM.uiBack();
	}
}
