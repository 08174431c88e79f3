/*
 * Shows one upload as a row. bindUpload fills the photo and caption, hides the tags view and
 * registers a listener, and refreshState maps the upload's state onto the progress bar and result
 * icon. Progress callbacks from the upload re-run refreshState, so the row follows the upload
 * until another upload is bound or the view leaves the window, when the listener is removed.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretor.melnenix.R;

import uk.co.senab.photup.model.PhotoUpload;

public class UploadItemLayout extends LinearLayout {

	private PhotoUpload upload;

	/**
	 * Ignores the reported counts and re-reads state and progress from the bound upload.
	 */
	PhotoUpload.UploadListener uploadListener = new PhotoUpload.UploadListener() {

		@Override
		public void onProgress(int cur, int total) {
			refreshState();
		}
	};

	public UploadItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextView getCaptionView() {
		return (TextView) findViewById(R.id.tv_photo_caption);
	}

	/**
	 * content must be non-null, since its listener is added and its title read without a check.
	 */
	public void bindUpload(PhotoUpload content) {
		if (null != upload) {
			// Detaching from the previous upload first stops an old upload from refreshing this
			// row after the row has been rebound.
			upload.removeListener(uploadListener);
		}
		upload = content;
		// The listener stays registered until this view detaches from the window or is bound to
		// another upload.
		upload.addListener(uploadListener);

		PhotupImageView photoView = getPhotoView();
		if (null != photoView) {
			photoView.displayUpload(upload, false);
		}

		TextView captionView = getCaptionView();
		if (null != captionView) {
			// An empty or null title shows the untitled placeholder string.
			if (TextUtils.isEmpty(upload.getTitle())) {
				captionView.setText(R.string.untitled_photo);
			} else {
				captionView.setText(upload.getTitle());
			}
		}

		TextView tagsView = getTagsView();
		if (null != tagsView) {
			tagsView.setVisibility(View.GONE);
		}

		refreshState();
	}

	public PhotupImageView getPhotoView() {
		return (PhotupImageView) findViewById(R.id.iv_upload_photo);
	}

	public ProgressBar getProgressBar() {
		return (ProgressBar) findViewById(R.id.cpb_upload_progress);
	}

	public ImageView getResultView() {
		return (ImageView) findViewById(R.id.iv_upload_result);
	}

	public TextView getTagsView() {
		return (TextView) findViewById(R.id.tv_photo_tags);
	}

	public void refreshState() {
		if (null != upload) {
            final ProgressBar progressBar = getProgressBar();
            final ImageView imageView = getResultView();

            // Only states 2 to 5 are handled, and any other state leaves both views as they were.
            // The views are not null-checked here, so the layout must contain both for those
            // states.
            switch (upload.getState()) {
                case 2:
                    progressBar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    progressBar.setIndeterminate(true);
                    break;
                case 3: {
                    progressBar.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);

                    int progress = upload.getUploadProgress();
                    // A progress of 0 or below shows an indeterminate bar; a progress of 30 shows
                    // a determinate bar at 30.
                    if (progress <= 0) {
                        progressBar.setIndeterminate(true);
                    } else {
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(progress);
                    }
                    break;
                }
                case 4: {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_stub);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                }
                case 5: {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_success);
                    imageView.setVisibility(View.VISIBLE);
                    break;
                }
            }

            requestLayout();
        }
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != upload) {
			upload.removeListener(uploadListener);
		}
	}
}
