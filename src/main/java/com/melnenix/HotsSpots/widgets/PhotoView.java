/*
 * Reports single and double taps on this ImageView to a PhotoListener. The constructor attaches a
 * plain GestureTouchListener. setPhotoListener replaces it with one built from a GestureHandler
 * and a TapListener, so taps are reported only after a listener has been set. Both callbacks check
 * the listener field for null each time they run.
 */
package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melnenix.HotsSpots.widgets.multitouchlisten.GestureTouchListener;
import com.melnenix.HotsSpots.widgets.multitouchlisten.TapListener;

public class PhotoView extends ImageView implements SpotItem {
    private PhotoListener listener;

    PhotoView(Context context) {
        super(context);
        this.setOnTouchListener(new GestureTouchListener());
    }

    public void setPhotoListener(PhotoListener listener) {
        this.listener = listener;

        // Every call builds a new touch listener and replaces the previous one.
        GestureTouchListener touch = new GestureTouchListener(new GestureHandler());
        touch.setTapListener(new TapListener() {
            @Override
            public void onTap() {
                // The field is read when the tap happens, so setting the listener to null later
                // stops reports without swapping the touch listener.
                if (PhotoView.this.listener != null) {
                    PhotoView.this.listener.onSingleTapped(PhotoView.this);
                }
            }
        });
        this.setOnTouchListener(touch);
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returns true so that the down event counts as handled.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (PhotoView.this.listener != null) {
                PhotoView.this.listener.onDoubleTapped(PhotoView.this);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    public interface PhotoListener {
        void onSingleTapped(PhotoView v);

        void onDoubleTapped(PhotoView v);
    }
}
