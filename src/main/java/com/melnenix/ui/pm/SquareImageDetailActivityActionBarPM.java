/*
 * Action bar model for the image detail screen: a caption from the detail string resource, a back
 * icon on the left, and a left tap that finishes the activity through ImageActions.
 */
package com.melnenix.ui.pm;

import com.melnenix.injection.ImageActions;
import com.melnenix.injection.ResourceHelper;
import com.melnenix.fregment.pm.UniversalActionBarPM;
import com.garretor.melnenix.R;

public class SquareImageDetailActivityActionBarPM extends UniversalActionBarPM {
	
	ImageActions uiService;
	
    ResourceHelper androidRes;
	
	public SquareImageDetailActivityActionBarPM(int resDescription,ResourceHelper androidRes, ImageActions uiService) {
		super(resDescription);
		this.androidRes = androidRes;
		this.uiService = uiService;
	}
	

	@Override
	public void clickLeft() {
		uiService.finishActivity();
		
	}

	@Override
	public String getCaption() {
		return androidRes.getStringById(R.string.detail);
	}

	@Override
	public int getLeftSrc() {
		return R.drawable.back_button;
	}

}
