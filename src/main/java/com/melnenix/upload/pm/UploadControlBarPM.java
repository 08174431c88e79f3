/*
 * Presents an upload control bar: a back button whose icon, enabled flag and visibility follow the
 * upload manager's state, and a front button that hands clicks to a FrontClickListener. The
 * constructor reads the manager's current state and registers a state listener; each state
 * callback goes through setUploadState, which fires "uploadState" so the three dependent getters
 * are re-read. deInit removes that listener and pairs with the init call made in the constructor.
 */
package com.melnenix.upload.pm;

import android.app.Activity;
import android.view.View;

import com.melnenix.awesomecollage.geometry.IntPair;
import com.melnenix.upload.UploadManager;
import com.melnenix.util.ConnectivityNotifier;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;

public class UploadControlBarPM extends AbstractPresentationModel {

	static final int PAUSE = R.drawable.ic_upload_op_pause;
	static final int CONTINUE = R.drawable.ic_upload_op_continue;
	static final int RETRY = R.drawable.ic_upload_op_retry;
	static final int QUIT = R.drawable.ic_upload_op_quit;

	UploadManager mPhotoUploadManager;
	FrontClickListener view;
	Activity activity;
	int uploadState;
	ConnectivityNotifier state;
	/**
	 * Starts as (0,0) so getProgressInfo returns a pair until setProgressInfo is given null.
	 */
	IntPair info = new IntPair(0, 0);

	public UploadControlBarPM(Activity a, FrontClickListener listerner) {
		super();
		this.activity = a;
		this.state = state;
		view = listerner;
	    mPhotoUploadManager = UploadManager.getInstance(a);
		uploadState = mPhotoUploadManager.getState();
		init();
	}

	public void setProgressInfo(IntPair progress) {
		info = progress;
		presentationModelChangeSupport.firePropertyChange("progressInfo");
	}

	public IntPair getProgressInfo() {
		return info;
	}

	public void clickBack() {
		// State 1 (paused) resumes, state 2 (uploading) pauses and state 3 retries failed uploads.
		// State 4 and unknown states do nothing.
		switch (uploadState) {
		case 1: {
			mPhotoUploadManager.resume();
		}
			break;
		case 2: {
			mPhotoUploadManager.pause();
		}
			break;
		case 3: {
			mPhotoUploadManager.retryFailed();
		}
			break;
		case 4:

			break;
		}
	}

	@DependsOnStateOf("uploadState")
	public int getBackSrc() {
		// Unknown states keep the pause icon, as states 2 and 4 do.
		int src = R.drawable.ic_upload_op_pause;
		switch (uploadState) {
		case 1:
			src = R.drawable.ic_upload_op_continue;
			break;
		case 2: {
			src = R.drawable.ic_upload_op_pause;
		}
			break;
		case 3: {
			src = R.drawable.ic_upload_op_retry;
		}
			break;
		case 4:
			src = R.drawable.ic_upload_op_pause;
			break;
		}

		return src;
	}

	@DependsOnStateOf("uploadState")
	public boolean getBackEnabled() {
		// Only state 4 disables the button; states 1, 2, 3 and unknown ones leave it enabled.
		boolean isEnabled = true;
		switch (uploadState) {
		case 1: {

		}
			break;
		case 2: {
			isEnabled = true;
		}
			break;
		case 3: {

		}
			break;
		case 4:
			isEnabled = false;
			break;
		}
		return isEnabled;
	}

	@DependsOnStateOf("uploadState")
	public int getBackVisibility() {
		boolean isVisibity = true;
		switch (uploadState) {
		case 1: {
              isVisibity = true;
		}
			break;
		case 2: {
			isVisibity = true;
		}
			break;
		case 3: {
              isVisibity = true;
		}
			break;
		case 4:
			isVisibity = false;
			break;
		}

		// 0 and 4 are the values of View.VISIBLE and View.INVISIBLE, so state 4 hides the button
		// but keeps its space in the layout.
		return isVisibity ? 0 : 4;
	}

	public void clickFront() {
	
		if (view != null)
			view.onFrontClick();
	}

	public int getFrontVisibility() {
		return View.VISIBLE;
	}

	public int getFrontSrc() {
		return R.drawable.ic_upload_op_quit;
	}

	/**
	 * Called by the manager's listener as well as by owners; the binding then refreshes icon,
	 * enabled flag and visibility.
	 */
	public void setUploadState(int state) {
		uploadState = state;
		presentationModelChangeSupport.firePropertyChange("uploadState");
	}

	public int getUploadState() {
		return uploadState;
	}

	public void deInit() {

		mPhotoUploadManager.removeStateListener(mOnUploadStateChangeListener);
	}

	public void init() {

		mPhotoUploadManager
				.addStateListener(mOnUploadStateChangeListener);
	}

	/**
	 * Field initializers run after super() and before the constructor body, so this listener
	 * already exists when the constructor calls init().
	 */
	UploadManager.StateListener mOnUploadStateChangeListener = new UploadManager.StateListener() {

		@Override
		public void onStateChanged(int state) {
			setUploadState(state);
		}

	};

}
