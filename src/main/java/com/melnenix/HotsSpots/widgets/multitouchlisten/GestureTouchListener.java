package com.melnenix.HotsSpots.widgets.multitouchlisten;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Takes every touch on a view: hands it to the gesture listener, if one was given, and reports a
 * tap (one finger, let go before a long press without moving past the touch slop) to the tap
 * listener.
 */
public class GestureTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;
    private TapListener tapListener;
    private boolean tapping;
    private float downX;
    private float downY;

    public GestureTouchListener() {
    }

    public GestureTouchListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = new GestureDetector(listener);
    }

    public void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapping = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapping = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                break;
            case MotionEvent.ACTION_UP:
                if (tapping && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()
                        && tapListener != null) {
                    tapListener.onTap();
                }
                tapping = false;
                break;
        }
        return true;
    }
}
