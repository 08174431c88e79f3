/*
 * Frame layout holding a checked flag that it reports to its drawables as state_checked.
 * setChecked and toggle change the flag, refreshDrawableState then rebuilds the state array
 * through onCreateDrawableState, and drawableStateChanged forces a redraw.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
	android.R.attr.state_checked
    };
    private boolean checked = false;

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
	super.drawableStateChanged();
	invalidate();
    }

    @Override
    public boolean isChecked() {
	return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
	// Asks the parent for one spare slot so state_checked can be merged into the array without
	// growing it.
	final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

	if (isChecked()) {
	    mergeDrawableStates(drawableState, CHECKED_STATE_SET);
	}
	return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
	if (checked != this.checked) {
	    this.checked = checked;
	    refreshDrawableState();
	}
    }

    @Override
    public void toggle() {
	setChecked(!checked);
    }
}
