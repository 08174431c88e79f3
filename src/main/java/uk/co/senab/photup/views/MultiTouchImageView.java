package uk.co.senab.photup.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;
import uk.co.senab.photup.callback.Selectable;

/**
 * Image view paired with a PhotoViewAttacher built from itself in the constructor. Drawable and zoom
 * changes are passed on to that instance.
 */
public class MultiTouchImageView extends PhotupImageView implements PhotoViewAttacher.OnPhotoTapListener {

    private final PhotoViewAttacher attacher;
    private Selectable gestureGate;

    public MultiTouchImageView(Context context, AttributeSet attrs) {
	super(context, attrs);
	attacher = new PhotoViewAttacher(this);
    }

    @Override
    public final void onPhotoTap(View v, float x, float y) {
	if (null != gestureGate) {
	    final boolean allowClick = gestureGate.isSelected();
	    if (allowClick) {
	    }
	}
    }

    public void setZoomable(boolean zoomable) {
	attacher.setZoomable(zoomable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
	super.setImageDrawable(drawable);
	// Runs after the superclass has stored the new drawable, on every drawable change.
	attacher.update();
    }
}
