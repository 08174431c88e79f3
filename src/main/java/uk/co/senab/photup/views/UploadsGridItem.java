/*
 * A grid cell for one upload that inflates its own internal layout and holds the photo, caption,
 * progress bar and check button. Clicking the check button toggles the cell, records the choice in
 * the application's UploadSelectionManager and may animate the button; setChecked keeps the
 * button's checked state in step with the cell while the button is visible. updateState maps the
 * upload's state onto the progress bar and result icon and, for states 4 and 5, posts a failure or
 * success event to the default EventBus; the upload listener re-runs it on each progress callback.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.events.UploadFailedEvent;
import uk.co.senab.photup.events.UploadSucceededEvent;
import uk.co.senab.photup.model.PhotoUpload;

public class UploadsGridItem extends CheckableFrameLayout implements View.OnClickListener {
	Context context;
    private PhotoUpload upload;
    private final PhotupImageView photoView;
    private final TextView captionView;
    ProgressBar progressBar;
    private final CheckableImageView checkButton;
    private final UploadSelectionManager uploadManager;
    private boolean animateSelection = true;
    private boolean clickEnabled = true;
    
    PhotoUpload.UploadListener uploadListener = new PhotoUpload.UploadListener() {

		@Override
		public void onProgress(int cur, int total) {
			updateState();
		}
	};
    
	public UploadsGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		// Inflating into this cell must come first, because every findViewById below looks up
		// children of this inflated layout.
		LayoutInflater.from(context).inflate(R.layout.item_grid_upload_internal, this);
		
		// The manager comes from the application, so all cells share the same selection.
		uploadManager = PhotupApplication.getApplication(context).getUploadSelectionManager();
		
		photoView = (PhotupImageView) findViewById(R.id.iv_upload_photo);
        captionView = (TextView) findViewById(R.id.tv_photo_caption);
        progressBar = (ProgressBar) findViewById(R.id.pb_upload);
        checkButton = (CheckableImageView) findViewById(R.id.civ_button);
        checkButton.setOnClickListener(this);
        
	}
	
	public ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(R.id.pb_upload);
    }

    public ImageView getResultView() {
        return (ImageView) findViewById(R.id.iv_upload);
    }

	public void updateState() {
        if (null != upload) {
            ProgressBar progressBar = getProgressBar();
            ImageView imageView = getResultView();

            // The state mapping matches the list row's, except that states 4 and 5 also post
            // events; each call in those states posts again, so a later progress callback can
            // deliver a duplicate event.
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
                    // A progress of 0 or below gives an indeterminate bar; a progress of 60 shows
                    // a determinate bar at 60.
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
                    EventBus.getDefault().post(new UploadFailedEvent(upload));
                    break;
                }
                case 5: {
                    progressBar.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.ic_success);
                    imageView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new UploadSucceededEvent(upload));
                    break;
                }
            }

            requestLayout();
        }
	}


	@Override
	public void onClick(View view) {
		// Without an upload, a click neither toggles the cell nor changes the selection.
		if (upload != null) {
            toggle();

            // isChecked() reads the state after toggle(), so a newly checked cell is selected and
            // a newly cleared one is deselected.
            if (isChecked()) {
                uploadManager.selectUpload(upload);
            } else {
                uploadManager.deselectUpload(upload);
            }

            if (animateSelection) {
                view.startAnimation(AnimationUtils.loadAnimation(getContext(), isChecked() ? R.anim.photo_selection_added : R.anim.photo_selection_removed));
            }
        }
		
	}
	
	

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != upload) {
            upload.removeListener(uploadListener);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // While the button is hidden, its own checked state is left as it is, so it can differ
        // from the cell's.
        if (checkButton.getVisibility() == View.VISIBLE) {
            checkButton.setChecked(checked);
        }
    }

}
