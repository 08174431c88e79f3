/*
 * Shows one upload's thumbnail with a numeric caption, swapping in a placeholder image while the
 * shared lock manager reports locked. The view subscribes to lock changes on attach and
 * unsubscribes on detach. The listener restores the thumbnail when the lock is released.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnenix.ui.LockManager.LockStateListener;
import com.melnenix.ui.LockManagerImpl;
import com.garretor.melnenix.R;

import uk.co.senab.photup.model.PhotoUpload;
import uk.co.senab.photup.views.PhotupImageView;

public class UploadStackView extends FrameLayout {

	private final PhotupImageView photoView;
	private PhotoUpload photo;
	TextView captionView;
	com.melnenix.ui.LockManager manager;
	boolean paused;
	Context context;

	public UploadStackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.upload_stack_layout_internal, this);

		photoView = (PhotupImageView) findViewById(R.id.iv_upload_photo);
		captionView = (TextView) findViewById(R.id.tv_caption);
	}

	public void setCaption(int captionText) {
		// Concatenation turns the number into text; passing the int straight to setText would
		// treat it as a string resource id.
		captionView.setText("" + captionText);
	}

	public void setCaptionWithIndex(int index, int captionText) {
		this.setCaption(captionText);
	}

	public void setPhoto(PhotoUpload photoUpload) {
		// A null or repeated upload is ignored, so the image is not reloaded for the same object.
		if (photo != photoUpload && photoUpload != null) {

			photo = photoUpload;
			photoView.setFadeIn(false);
			// While paused only the placeholder is shown; the thumbnail appears when the lock
			// listener sees an unlock.
			if (paused)
				photoView.setImageResource(R.drawable.small_bg);
			else if (photo != null)
				photoView.loadThumbnail(photo, false);
		}
	}

	LockStateListener stateListener = new LockStateListener() {

		@Override
		public void onLockChanged(boolean locked) {
			paused = locked;
			if (locked) {
				photoView.setImageResource(R.drawable.small_bg);
			} else if (photo != null) {
				photoView.loadThumbnail(photo, false);
			}
		}
	};

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		manager = LockManagerImpl.getInstance();
		// Reads the current lock state before subscribing, so a view attached while locked starts
		// paused and shows the placeholder, not a photo it showed before.
		paused = manager.isLocked();
		if (paused)
			photoView.setImageResource(R.drawable.small_bg);
		manager.addListener(stateListener);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// manager is assigned in onAttachedToWindow, which must have run before this.
		manager.removeListener(stateListener);
	}
}
