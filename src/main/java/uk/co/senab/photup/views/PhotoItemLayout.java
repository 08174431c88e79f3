/*
 * Grid cell for a photo upload that shows either the upload's image or a placeholder, chosen from
 * the upload's rating and a ready flag fed by the lock manager's state subject. setUpload binds
 * the upload, optionally shows its caption, redraws the image and re-subscribes to that subject. A
 * press shows the thumbnail and a release restores the normal image, and a short press reports the
 * position to the listener; the select button toggles selection in the upload manager.
 * Subscriptions are closed when the view is detached.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Subscription;

import rx.functions.Action1;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.ui.LockManagerImpl;
import com.melnenix.share.BitmapUtil;
import com.garretor.melnenix.R;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.adapter.UploadSelectionListener;
import uk.co.senab.photup.model.PhotoUpload;

public class PhotoItemLayout extends CheckableFrameLayout implements View.OnClickListener {

    ImageView selectFrame;

    /**
     * Replaced on each setUpload; closed before every new subscribe and on detach.
     */
    Subscription stateSubscription;
    Subscription pendingSubscription;
    
    int position;
    long downTime;
    /**
     * Wall-clock times of the last down and up, compared in notifyTap.
     */
    long upTime;

    boolean ready;


    UploadSelectionListener listener;
    
    private PhotoUpload upload;
    private boolean animateSelection = true;

    private final PhotupImageView photoView;
    private final UploadSelectionManager uploadManager;

    private final TextView captionView;
    private final CheckableImageView selectButton;

    private boolean showCaption = false;

    public PhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_grid_photo_internal, this);

        uploadManager = PhotupApplication.getApplication(context).getUploadSelectionManager();

        photoView = (PhotupImageView) findViewById(R.id.iv_photo);

        captionView = (TextView) findViewById(R.id.tv_photo_caption);

        selectButton = (CheckableImageView) findViewById(R.id.civ_button);
        selectButton.setOnClickListener(this);

        selectFrame = (ImageView)findViewById(R.id.iv_select_frame);
        selectFrame.setLayoutParams(BitmapUtil.buildLayoutParams(context, selectFrame));
        photoView.setLayoutParams(BitmapUtil.buildLayoutParams(context, photoView));

        
    }

    public PhotupImageView getPhotoView() {
        return photoView;
    }
    
    public void setPosition(int pos){
    	position = pos;
    }
    public void setListener(final UploadSelectionListener listener){
    	this.listener = listener;
    }
    
    public void setUpload(PhotoUpload object) {
        // The animation is cleared only when a different upload is bound, so rebinding the same
        // one leaves it running.
        if (upload != object) {
            selectButton.clearAnimation();
            upload = object;
        }

        if (showCaption) {
            String title = upload.getTitle();

            if (TextUtils.isEmpty(title)) {
                captionView.setVisibility(View.GONE);
            } else {
                captionView.setVisibility(View.VISIBLE);
                captionView.setText(title);
            }
        }

        updateImage();
        // The previous subscription is closed before the new one is made, so one cell holds at
        // most one state subscription.
        subscribeState();
    }

    public void setSelectable(boolean selectable) {
        if (selectable) {
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setOnClickListener(this);
        }else{
            selectButton.setVisibility(View.GONE);
            selectButton.setOnClickListener(null);
        }
    }

    public PhotoUpload getUpload() {
        return upload;
    }

    void setReady(boolean pReady) {
        this.ready = pReady;
        refreshImage();
    }

    public void showThumbnail() {
        // The press shows the upload itself, with the frame visible, only when hasImage is true.
        if(hasImage()) {
            photoView.displayUpload(upload, false);
            selectFrame.setVisibility(View.VISIBLE);
        }
    }

    public void refresh(){
        updateImage();
    }

    void notifyTap() {
        // Counts as a tap only for a press lasting 1 to 299 ms, e.g. down at 1000 and up at 1250
        // gives 250 and fires, while 0 ms or 300 ms does not.
        if (upTime - downTime > 0 && upTime - downTime < 300 && listener != null) {
            listener.onUploadSelected(position, upload);
            listener.onPositionSelected(position);
        }
    }

    void subscribeState() {
        ControlProtocol.closeQuietly(stateSubscription);
        stateSubscription = LockManagerImpl.getInstance().lockStateSubject.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isReady) {
                PhotoItemLayout.this.setReady(isReady);
            }
        });
    }

    boolean hasImage() {
        // A positive rating alone is enough; otherwise the lock state decides.
        return upload.getRating() > 0 || ready;
    }

    void unsubscribeAll() {
        ControlProtocol.closeQuietly(stateSubscription);
        ControlProtocol.closeQuietly(pendingSubscription);
    }

    void refreshImage() {
        updateImage();
    }

    void updateImage() {
        if(upload != null) {
            // When hasImage is true the cell shows the small_bg placeholder, otherwise the
            // upload's image; the frame is hidden in both cases, and a null upload leaves the
            // views as they were.
            if(hasImage()) {
                photoView.clearImage();
                photoView.setImageResource(R.drawable.small_bg);
                selectFrame.setVisibility(View.GONE);
            }else {
                photoView.displayUpload(upload, false);
                selectFrame.setVisibility(View.GONE);
            }
        }
    }
    // // Superclass Overrides

    @Override
    public void onClick(View v) {
        if (null != upload) {
            toggle();
            if (isChecked()) {
                uploadManager.selectUpload(upload);
            } else {
                uploadManager.deselectUpload(upload);
            }

            if (animateSelection) {
                v.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        isChecked() ? R.anim.photo_selection_added : R.anim.photo_selection_removed));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the lock subject from calling setReady on a detached cell.
        unsubscribeAll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                showThumbnail();
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // Restores the normal image after showThumbnail on down, before the tap check.
                refresh();
                notifyTap();
                break;
            case MotionEvent.ACTION_CANCEL:
                refresh();
                break;
        }

        // Returning true keeps this view receiving the move and up events of each gesture.
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // A hidden select button is left as it is, so it can be out of step with the cell until it
        // is shown and set again.
        if(selectButton.getVisibility() == VISIBLE)
            selectButton.setChecked(checked);
    }

}
