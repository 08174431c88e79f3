/*
 * Zoomable image view that draws a crop overlay on top of the image and turns touch drags into
 * overlay moves or resizes. On layout the overlay's matrix is copied from the image matrix so its
 * rectangle follows the displayed bitmap. A touch down picks a handle via getHit and remembers the
 * point, each move sends the overlay the delta since the previous event, and up clears the drag
 * mode and releases the overlay. Without an overlay, touches are left unhandled.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends MultiTouchImageView implements View.OnTouchListener {

    private CropOverlay cropOverlay = null;
    /**
     * Non-null only between a down that hit the overlay and the following up; moves outside that
     * window are ignored.
     */
    private CropOverlay activeOverlay = null;
    private int activeHandle;
    private float downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZoomable(true);
        this.setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cropOverlay != null) {
            cropOverlay.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getDisplayedImage() != null && getDisplayedImage().getBitmap() != null && cropOverlay != null) {
            cropOverlay.matrix.set(getImageMatrix());
            cropOverlay.invalidate();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (cropOverlay == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 1 means nothing was hit, 32 moves the whole area, any other handle grows it
                int hitHandle = cropOverlay.getHit(event.getX(), event.getY());
                if (hitHandle != 1) {
                    activeHandle = hitHandle;
                    activeOverlay = cropOverlay;

                    // Hold on to the initial point
                    downX = event.getX();
                    downY = event.getY();

                    activeOverlay.setMode(hitHandle == 32 ? CropOverlay.CropDragMode.Move
                            : CropOverlay.CropDragMode.Grow);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (activeOverlay != null) {
                    activeOverlay.setMode(CropOverlay.CropDragMode.None);
                }

                activeOverlay = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeOverlay != null) {
                    activeOverlay.handleMotion(activeHandle, event.getX() - downX, event.getY() - downY);
                    // Resetting the anchor makes each move report an incremental delta, e.g. moves
                    // to x=110 then x=115 after a down at 100 give dx 10 then 5.
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
        }
        return true;
    }

}
