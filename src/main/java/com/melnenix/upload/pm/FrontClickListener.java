/*
 * Callback that UploadControlBarPM invokes when its front button is clicked.
 */
package com.melnenix.upload.pm;

public interface FrontClickListener{
	public void onFrontClick();
	}
