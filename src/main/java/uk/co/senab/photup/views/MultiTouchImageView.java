package uk.co.senab.photup.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.d;
import uk.co.senab.photup.callback.Selectable;

/**
 * Image view paired with a d instance built from itself in the constructor. Drawable and zoom
 * changes are passed on to that instance.
 */
public class MultiTouchImageView extends PhotupImageView implements d.d_2 {

    private final d attacher;
    private Selectable gestureGate;

    public MultiTouchImageView(Context context, AttributeSet attrs) {
	super(context, attrs);
	attacher = new d(this);
    }

    @Override
    public final void a(View v, float x, float y) {
	if (null != gestureGate) {
	    final boolean allowClick = gestureGate.isSelected();
	    if (allowClick) {
	    }
	}
    }

    public void setZoomable(boolean zoomable) {
	attacher.a(zoomable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
	super.setImageDrawable(drawable);
	// Runs after the superclass has stored the new drawable, on every drawable change.
	attacher.k();
    }
}
