package com.melnenix.awesomecollage.view.multitouchlisten;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.awesomecollage.geometry.ItemData;
import com.melnenix.awesomecollage.view.ItemView;

/**
 * Touch handling of a collage item: one finger drags it, two fingers scale and rotate it, and taps
 * go to the gesture listener. The item's transform, scale and rotate listeners hear every change;
 * its select listener gets the final placement when the fingers are lifted.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private final GestureDetector.SimpleOnGestureListener gestureListener;
    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    private boolean pinching;
    private float startScale;
    private float startRotation;
    private float startSpan;
    private Vector2D startVector;

    public MultiTouchListener(GestureDetector.SimpleOnGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), gestureListener);
        }
        gestureDetector.onTouchEvent(event);
        ItemView item = view instanceof ItemView ? (ItemView) view : null;

        // work in the parent's coordinates, which do not move with the item
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        try {
            switch (parentEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = parentEvent.getX();
                    lastY = parentEvent.getY();
                    pinching = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (parentEvent.getPointerCount() == 2) {
                        startVector = span(parentEvent);
                        startSpan = length(startVector);
                        startScale = view.getScaleX();
                        startRotation = view.getRotation();
                        pinching = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pinching && parentEvent.getPointerCount() >= 2) {
                        Vector2D current = span(parentEvent);
                        if (startSpan > 0) {
                            float scale = startScale * length(current) / startSpan;
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            if (item != null && item.getScaleListener() != null) {
                                item.getScaleListener().onScale(view, scale);
                            }
                        }
                        float rotation = startRotation + Vector2D.getAngle(startVector, current);
                        view.setRotation(rotation);
                        if (item != null && item.getRotateListener() != null) {
                            item.getRotateListener().onRotate(view, rotation);
                        }
                    } else if (!pinching) {
                        view.setX(view.getX() + parentEvent.getX() - lastX);
                        view.setY(view.getY() + parentEvent.getY() - lastY);
                        lastX = parentEvent.getX();
                        lastY = parentEvent.getY();
                        if (item != null && item.getTransformListener() != null) {
                            item.getTransformListener().onTransform(view, view.getX(), view.getY());
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pinching = false;
                    if (item != null && item.getSelectListener() != null) {
                        item.getSelectListener().onSelect(new ItemData(view.getX(), view.getY(), view.getPivotX(),
                                view.getPivotY(), view.getAlpha(), view.getRotation(), view.getScaleX()));
                    }
                    break;
            }
        } finally {
            parentEvent.recycle();
        }
        return true;
    }

    private static Vector2D span(MotionEvent event) {
        return new Vector2D(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float length(Vector2D vector) {
        return (float) Math.hypot(vector.x, vector.y);
    }
}
