/*
 * Grid cell for sharing whose select button flips the cell's checked state, records it in the
 * upload selection manager and plays an added or removed animation. setChecked mirrors the cell's
 * state onto the button while the button is visible, and a click is ignored while no upload is
 * set.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garretor.melnenix.R;

import uk.co.senab.photup.PhotupApplication;
import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

public class PhotoItemLayoutForShare extends CheckableFrameLayout implements View.OnClickListener {

    private PhotoUpload upload;
    private boolean animateSelection = true;

    private boolean selectionEnabled = false;

    private final PhotupImageView photoView;
    private final UploadSelectionManager uploadManager;

    private final TextView captionView;
    private final CheckableImageView selectButton;

    public PhotoItemLayoutForShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_grid_photo_internal_for_share, this);

        uploadManager = PhotupApplication.getApplication(context).getUploadSelectionManager();

        photoView = (PhotupImageView) findViewById(R.id.iv_photo);

        captionView = (TextView) findViewById(R.id.tv_photo_caption);

        selectButton = (CheckableImageView) findViewById(R.id.civ_button);
        selectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Toggling the cell first means isChecked already holds the new value for both the manager
        // call and the animation choice.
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
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // A hidden button keeps its old checked state.
        if (selectButton.getVisibility() == VISIBLE) {
            selectButton.setChecked(checked);
        }
    }

}
