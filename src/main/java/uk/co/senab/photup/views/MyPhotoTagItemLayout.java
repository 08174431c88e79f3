/*
 * Cell built in code that stacks an inflated control cell under a large check button placed 10 dp
 * from the left and 48 dp from the top. The button's checked value starts from the selection
 * manager's current answer for the upload, and each click on it flips the button, pushes the new
 * value back to the manager and plays the added or removed animation. The selection index is only
 * stored for callers and is not read here.
 */
package uk.co.senab.photup.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.entity.PhoneInfo;
import com.garretor.melnenix.R;

import java.io.File;

import uk.co.senab.photup.UploadSelectionManager;
import uk.co.senab.photup.model.PhotoUpload;

@SuppressLint("ViewConstructor")
public class MyPhotoTagItemLayout extends FrameLayout implements View.OnClickListener {
	private final CheckableImageView checkButton;

	private final UploadSelectionManager uploadManager;
	private final PhotoUpload upload;
	private int selectionIndex;
	private ControlCell cell;
	private final LayoutInflater inflater;
    Handler handler = new Handler();
	
	
	public MyPhotoTagItemLayout(Context context, UploadSelectionManager uploadManager, PhotoUpload upload) {
		super(context);
		this.uploadManager = uploadManager;
		inflater = LayoutInflater.from(context);
		// Inflated with attachToRoot false and then added by hand so it fills the whole frame.
		cell = (ControlCell) inflater.inflate(R.layout.control_cell_layout, this, false);
		cell.setBackgroundResource(R.color.black);
		addView(cell, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		
		checkButton = (CheckableImageView) LayoutInflater.from(context).inflate(R.layout.layout_check_button_lrg,
				this, false);
		checkButton.setOnClickListener(this);
		addView(checkButton);
		checkButton.setX(dpToPx(10));
		checkButton.setY(dpToPx(48));
		if (upload != null) {
			checkButton.setChecked(this.uploadManager.isSelected(upload));
			String audioPath = upload.getAudioPath();
			if (audioPath != null && new File(audioPath).exists()) {
			}
		}
		this.upload = upload;
	}
	public PhotoUpload getUpload(){
		return upload;
	}
	
	public void setSelectionIndex(int index){
		selectionIndex = index;
	}
	
	public void setSelectable(boolean selectable){
		   if (selectable) {
			   checkButton.setVisibility(View.VISIBLE);
	            checkButton.setOnClickListener(this);
	        }else{
	        	checkButton.setVisibility(View.GONE);
	            checkButton.setOnClickListener(null);
	        }
	}
	
	public int getSelectionIndex(){
		return selectionIndex;
	}
	
	public int dpToPx(int dp) {
        float density = PhoneInfo.getDensity();
        // Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5, plus 0.5 is 28.
        return (int) (dp * density + 0.5f);
    }
	
	public ControlCell getCell(){
		return cell;
	}
	
	void updateSelection() {
        if (checkButton.isChecked()) {
            uploadManager.selectUpload(upload);
        } else {
            uploadManager.deselectUpload(upload);
        }
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the large selection button id is handled, so any other view using this listener
		// does nothing.
		case R.id.iv_large_selection_btn:
			checkButton.toggle();
			updateSelection();
			v.startAnimation(AnimationUtils.loadAnimation(getContext(),
					checkButton.isChecked() ? R.anim.photo_selection_added : R.anim.photo_selection_removed));
			break;
		}
	}
	

}
