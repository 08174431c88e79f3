package com.melnenix.HotsSpots.widgets.multitouchlisten;

import android.view.MotionEvent;
import android.view.View;

import com.melnenix.awesomecollage.view.multitouchlisten.Vector2D;

/**
 * Follows the first two pointers on a view. While both are down it reports their midpoint, the
 * vector between them and how far they spread since the last accepted update: an update the
 * listener accepts (returns true) becomes the new reference, a refused one keeps the old.
 */
public class MultiTouchDetector {

    public static class SimpleListener {
        public boolean onGestureBegin(View view, MultiTouchDetector detector) {
            return true;
        }

        public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
            return false;
        }

        public void onGestureEnd(View view, MultiTouchDetector detector) {
        }
    }

    private final SimpleListener listener;
    private boolean inProgress;
    private final Vector2D previousSpan = new Vector2D();
    private final Vector2D currentSpan = new Vector2D();
    private float focusX;
    private float focusY;

    public MultiTouchDetector(SimpleListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() >= 2) {
                    read(event);
                    previousSpan.set(currentSpan);
                    inProgress = listener.onGestureBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    read(event);
                    if (listener.onGestureUpdate(view, this)) {
                        previousSpan.set(currentSpan);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (inProgress && event.getActionIndex() < 2) {
                    end(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inProgress) {
                    end(view);
                }
                break;
        }
        return true;
    }

    private void end(View view) {
        inProgress = false;
        listener.onGestureEnd(view, this);
    }

    private void read(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        currentSpan.set(x1 - x0, y1 - y0);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getCurrentSpanVector() {
        return currentSpan;
    }

    /** Spread of the pointers against the last accepted update; 1 when unknown. */
    public float getScaleFactor() {
        float previous = previousSpan.length();
        return previous > 0 ? currentSpan.length() / previous : 1f;
    }
}
