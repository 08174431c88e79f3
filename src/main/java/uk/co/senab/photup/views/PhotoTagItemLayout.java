/*
 * Shows one upload's photo with a selection toggle; clicking the toggle flips its checked state,
 * mirrors that into the UploadSelectionManager and plays an added or removed animation.
 */
package uk.co.senab.photup.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.garretor.melnenix.R;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

/**
 * The only constructor takes no attributes, hence the lint suppression.
 */
@SuppressLint("ViewConstructor")
public class PhotoTagItemLayout extends FrameLayout implements View.OnClickListener {

    public MultiTouchImageView getPhotoView() {
        return photoView;
    }

    private CheckableImageView selectionButton;

    private MultiTouchImageView photoView;
    private PhotoUpload upload;
    private int position;

    private UploadSelectionManager uploadManager;

    public PhotoUpload getUpload() {
        return upload;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Reads the button's current checked state, so it must run after toggle() to record the new
     * choice.
     */
    void updateUploadSelection() {
        if (selectionButton.isChecked()) {
            uploadManager.selectUpload(upload);
        } else {
            uploadManager.deselectUpload(upload);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any view other than the large selection button are ignored.
        switch (view.getId()) {

            case R.id.iv_large_selection_btn:

                selectionButton.toggle();
                updateUploadSelection();
                boolean checked = selectionButton.isChecked();
                // The animation plays on the clicked view and is chosen from the state after the
                // toggle.
                view.startAnimation(AnimationUtils.loadAnimation(getContext(),
                        checked ? R.anim.photo_selection_added
                                : R.anim.photo_selection_removed));
                break;
        }
    }

    protected PhotoTagItemLayout(Context context) {
        super(context);
    }

}
