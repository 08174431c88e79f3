/*
 * Grid cell for a photo upload that mirrors the upload's state code as a cover, a status icon, a
 * delete button and a text line, and turns clicks into selection changes or a call to the upload
 * manager. setUpload moves the listener from the old upload to the new one and resets the spinner;
 * each progress callback then calls onUploadChanged, which re-runs updateState. The rotating icon
 * is driven by one lazily built animator tracked by the animating flag. The listener is removed
 * again when the view leaves the window.
 */
package uk.co.senab.photup.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.upload.UploadManager;
import com.garretor.melnenix.R;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

public class MyPhotoItemLayout extends CheckableFrameLayout implements View.OnClickListener {

	ObjectAnimator rotationAnimator;
	/**
	 * Progress values are ignored; any callback just re-reads the upload's state and progress.
	 */
	PhotoUpload.UploadListener uploadListener = new PhotoUpload.UploadListener() {

        @Override
        public void onProgress(int progress, int size) {
            onUploadChanged();
        }
    };
	
	
    Context context;

    /**
     * True while the rotation animator runs, so startSpinner does not restart it on every progress
     * update.
     */
    boolean animating = false;
    
    ImageView uploadingIcon;
    ImageView deleteIcon;
    TextView stateText;
    View coverView;
    
    private PhotoUpload upload;

    private final PhotupImageView photoView;

    private final UploadSelectionManager uploadManager;

    public MyPhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.my_item_grid_photo_internal, this);

        uploadManager = PhotupApplication.getApplication(context).getUploadSelectionManager();

        photoView = (PhotupImageView) findViewById(R.id.iv_upload_photo);
    	coverView = findViewById(R.id.fl_cover);
    	stateText = (TextView)findViewById(R.id.tv_state);
        
        uploadingIcon = (ImageView)findViewById(R.id.iv_uploading);
        
        uploadingIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Code 4 goes to cancelUpload; codes 1, 0 and 51 are handed to the cell's own
				// onClick; any other code does nothing.
				int state = upload.getState();
				if (state == 4) {
					cancelUpload();
				}else if (state == 1 || state == 0 || state == 51) {
					MyPhotoItemLayout.this.onClick(MyPhotoItemLayout.this);
				}
				
			}
		});
        
        
        deleteIcon = (ImageView)findViewById(R.id.iv_delete);
        deleteIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses whatever upload is bound at click time, so setUpload must have run before
				// the icon can be tapped.
				uploadManager.discardFromQueue(upload);
			}
		});
        
        setOnClickListener(this);
    }

    public void cancelUpload(){
        UploadManager.getInstance(context).resume();
    }
    
    public void setUpload(PhotoUpload object) {
        // An upload with no existing file hides the cell and returns before rebinding, so the
        // previous upload and its listener stay in place.
        if (object.getExistingPath(context) == null) {
            setVisibility(View.GONE);
            return;
        }
        if (upload != object) {
            if (upload != null)
                upload.removeListener(uploadListener);
            upload = object;
            // Stopping and dropping the animator here means the next startSpinner builds and
            // starts a fresh one for the new upload.
            stopSpinner();
            rotationAnimator = null;
            animating = false;
        }
        
        // Runs even when the same upload is bound again, then draws its state at once instead of
        // waiting for a callback.
        upload.addListener(uploadListener);
        updateState();
        
    }

    public PhotupImageView getPhotoView() {
        return photoView;
    }

    void toggleSelection() {
        toggle();

        if (isChecked()) {
            uploadManager.selectUpload(upload);
        } else {
            uploadManager.deselectUpload(upload);
        }
    }

    public PhotoUpload getUpload() {
        return upload;
    }

    // Shows the cover, icons and text that belong to the upload's state code
    public void updateState() {
    	int state = upload.getState();
    	
    	switch(state){
    	case 0:
    		coverView.setVisibility(View.GONE);
    		break;
    	case 1:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.GONE);
    		uploadingIcon.setVisibility(View.VISIBLE);
    		uploadingIcon.setImageResource(R.drawable.upload_pick_select);
    		stateText.setVisibility(View.GONE);
    		break;
    	case 2:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.GONE);
    		uploadingIcon.setVisibility(View.GONE);
    		stateText.setVisibility(View.VISIBLE);
    		stateText.setText(R.string.upload_uploading);
    		break;
    	case 3:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.GONE);
    		uploadingIcon.setVisibility(View.VISIBLE);
    		uploadingIcon.setImageResource(R.drawable.upload_uploading);
    		startSpinner();
    		int pro = upload.getUploadProgress();
    		// Progress 100 is shown as 99%, so 100% never appears while this code is active.
    		if(pro == 100)
    			pro = 99;
    		stateText.setVisibility(View.VISIBLE);
    		stateText.setText(pro + "%");
    		break;
    	case 5:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.GONE);
    		uploadingIcon.setImageResource(R.drawable.upload_uploading);
    		uploadingIcon.setVisibility(View.GONE);
    		stateText.setVisibility(View.VISIBLE);
    		stateText.setText(R.string.upload_completed);
    		stopSpinner();
    		break;
    	case 4:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.VISIBLE);
    		uploadingIcon.setImageResource(R.drawable.ic_upload_failed);
    		uploadingIcon.setVisibility(View.VISIBLE);
    		stateText.setVisibility(View.GONE);
    		stateText.setText(R.string.upload_failed);
    		stopSpinner();
    		break;
    	case 51:
    		coverView.setVisibility(View.VISIBLE);
    		deleteIcon.setVisibility(View.GONE);
    		uploadingIcon.setImageResource(R.drawable.ic_upload_paused);
    		uploadingIcon.setVisibility(View.VISIBLE);
    		stateText.setVisibility(View.GONE);
    		stateText.setText(R.string.upload_failed);
    		stopSpinner();
    		break;
    	}
    }

    public void startSpinner(){
    	if (rotationAnimator == null) {
			// One full turn per second, repeated without end until stopSpinner ends it.
			rotationAnimator = ObjectAnimator.ofFloat(uploadingIcon, "rotation", 0f,	360f);
			rotationAnimator.setDuration(1000);
			rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    	}
		if(!animating){
			rotationAnimator.start();
			animating = true;
		}
	}
    
    public void stopSpinner(){
    	if (rotationAnimator != null) {
			rotationAnimator.end();
			animating = false;
		}
    }

    public void onUploadChanged() {
        // Callbacks arriving before any upload is bound are dropped.
        if(upload == null)
            return;
        updateState();
        // The text and icons may have changed size or visibility, so a layout pass is requested.
        requestLayout();
    }

    @Override
    public void onClick(View v) {
    	int state = upload.getState();
        // Codes 1, 5 and 0 toggle selection, 51 and 4 call cancelUpload, and any other code is
        // ignored.
        switch(state){
        case 1:
        case 5:
        case 0:
        	toggleSelection();
        	break;
        case 51:
        case 4:
        	cancelUpload();
        	break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the upload would keep a reference to this detached cell and keep calling
        // back into it.
        if(upload != null)
        	upload.removeListener(uploadListener);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

}
