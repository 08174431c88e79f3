/*
 * Image view with the same checked behaviour as the frame layout: a flag exposed to drawables as
 * state_checked, rebuilt by onCreateDrawableState whenever setChecked actually changes it, and
 * redrawn on each drawable state change.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckableImageView extends ImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    private boolean mIsChecked = false;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot holds the merged state_checked entry.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Equal values return early, so repeated setChecked calls with the same value cost no
        // drawable refresh.
        if (checked != mIsChecked) {
            mIsChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!mIsChecked);
    }
}
