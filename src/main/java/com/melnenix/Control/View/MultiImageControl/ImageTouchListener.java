/*
 * Moves, scales and rotates the view it is attached to in response to touches, and reports the
 * view's resulting position to a callback. onTouch first drops events for a hidden ControlCell
 * parent and consumes them without change in rotation mode 2. Otherwise it feeds every event to a
 * MultiTouchDetector, whose GestureTransformListener builds TransformParams for applyTransform
 * during a multi-finger gesture. When translation is enabled, a one-finger drag moves the view, a
 * VelocityTracker watches for two-finger flings, and each event ends by sending pivot, position,
 * rotation and scale in a TouchEvent2. activePointerId, downX/downY and the tracker persist across
 * calls within one touch sequence.
 */
package com.melnenix.Control.View.MultiImageControl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.melnenix.Control.View.ControlCell;
import com.melnenix.Control.View.RotationImageView;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.HotsSpots.widgets.multitouchlisten.MultiTouchDetector;
import com.melnenix.awesomecollage.view.multitouchlisten.Vector2D;
import com.melnenix.HotsSpots.widgets.multitouchlisten.TapListener;

public class ImageTouchListener implements View.OnTouchListener {

    /**
     * These flags are read on every event; with translationEnabled false, onTouch also skips
     * dragging, fling checks, the gesture detector and position reports.
     */
    public boolean rotationEnabled = true;
    public boolean translationEnabled = true;
    public boolean scalingEnabled = true;
    /**
     * The accumulated scale is clamped to this range, e.g. a view at 2.9 with a factor of 1.1
     * would reach 3.19 and is held at 3.0.
     */
    public float minScale = 0.33333f;
    public float maxScale = 3.0f;
    /**
     * Only checkFling calls this listener; while it is null, flings are ignored.
     */
    TapListener multiTouchListener;
    RotationImageView rotationImageView;
    private GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    private MultiTouchDetector multiTouchDetector = new MultiTouchDetector(new GestureTransformListener());
    /**
     * This is the pointer that drives the one-finger drag; it is INVALID_POINTER_ID between touch
     * sequences.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private int lastPointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Event coordinates are view-local, and the view follows the finger, so the finger keeps
     * reading near downX; e.g. down at 50, a move to 60 shifts the view by 10.
     */
    private float downX;
    private float downY;
    private ControlCell.CellEventListener callback;
    /**
     * Without a GestureDetector, gestureDetector stays null and that step of onTouch is skipped.
     */
    public ImageTouchListener() {

    }

    public ImageTouchListener(GestureDetector.SimpleOnGestureListener listener) {
        super();
        gestureDetector = new GestureDetector(listener);
    }

    /**
     * A single wrap, so only inputs within ±540 land in [-180, 180]; e.g. 190 becomes -170.
     */
    private static float normalizeAngle(float angle) {
        if (angle > 180) {
            angle -= 360.0f;
        } else if (angle < -180) {
            angle += 360.0f;
        }
        return angle;
    }

    // Notifies the listener when two pointers move fast at the same time
    private void checkFling(float velocityX0, float velocityY0, float velocityX1, float velocityY1) {
        // Velocities come from computeCurrentVelocity(800), so the threshold of 600 is per 800 ms,
        // and both pointers must exceed it.
        double v0 = Math.sqrt(velocityX0 * velocityX0 + velocityY0 * velocityY0);
        double v1 = Math.sqrt(velocityX1 * velocityX1 + velocityY1 * velocityY1);

        float threshold = 600;

        if (v0 > threshold && v1 > threshold && multiTouchListener != null) {
            multiTouchListener.onFling();
        }
    }

    /**
     * mapVectors applies the view's scale and rotation but not its translation, turning a local
     * finger delta into a parent-space offset; at scale 2, a local delta of 10 moves the view by
     * 20.
     */
    private static void translateView(View view, float x, float y) {
        float[] vProp = new float[]{x, y};
        view.getMatrix().mapVectors(vProp);

        view.setTranslationX(view.getTranslationX() + vProp[0]);
        view.setTranslationY(view.getTranslationY() + vProp[1]);

    }

    private void reportTouchPosition(View view, MotionEvent event) {

        // Rotation and scale are scaled by 10000 before the int cast to keep four decimals, e.g. a
        // scale of 1.5 is sent as 15000.
        TouchEvent2 touchEvent2 = new TouchEvent2(event, 0, 0);
        touchEvent2.action = 100;
        touchEvent2.firstX = (int) view.getX();
        touchEvent2.firstY = (int) view.getY();
        touchEvent2.rawX = (int) view.getPivotX();
        touchEvent2.rawY = (int) view.getPivotY();
        touchEvent2.secondX = (int) (view.getRotation() * 10000);
        touchEvent2.secondY = (int) (view.getScaleX() * 10000);
        dispatchEvent("Control_Mod", "ImageTouchPosition", touchEvent2);

    }

    /**
     * Only the two position event names reach the callback; SendTouchEvent calls do nothing here.
     */
    private void dispatchEvent(String component, String eventName, Object args) {
        if (eventName == "GestureTouchPosition" || eventName == "ImageTouchPosition") {
            TouchEvent2 touchEvent2 = ((TouchEvent2) args);
            if (callback != null) {
                callback.onEvent(touchEvent2);
            }
        }
    }

    /**
     * A new tracker is obtained on the next event, so velocities restart after any pointer lifts.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // Moves the pivot while compensating the translation so the view stays in place
    private static void setPivotKeepPosition(View view, float pivotX, float pivotY) {
        // The view origin is mapped to parent space before and after the pivot change, and the
        // difference is subtracted from the translation so nothing visibly moves.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            float[] p = new float[]{0, 0};
            view.getMatrix().mapPoints(p);

            view.setPivotX(pivotX);
            view.setPivotY(pivotY);

            float[] np = new float[]{0, 0};
            view.getMatrix().mapPoints(np);

            float deltaX = np[0] - p[0];
            float deltaY = np[1] - p[1];

            view.setTranslationX(view.getTranslationX() - deltaX);
            view.setTranslationY(view.getTranslationY() - deltaY);
        }
    }

    /**
     * The pivot is set first so that scaling and rotation happen around the gesture's starting
     * centroid; the translation is then added, the scale clamped, and the rotation wrapped.
     */
    private static void applyTransform(View view, TransformParams p) {
        setPivotKeepPosition(view, p.pivotX, p.pivotY);
        translateView(view, p.translateX, p.translateY);

        float updatedScale = view.getScaleX() * p.scale;
        updatedScale = Math.max(p.minScaleLimit, Math.min(p.maxScaleLimit, updatedScale));

        view.setScaleX(updatedScale);
        view.setScaleY(updatedScale);

        float updatedAngle = normalizeAngle(view.getRotation() + p.rotation);
        view.setRotation(updatedAngle);
    }

    public int getRotationMode() {
        // Without a RotationImageView (the iMap editor's marks) there is no edit mode.
        return rotationImageView == null ? 0 : rotationImageView.getEditMode();
    }

    public void setCallback(ControlCell.CellEventListener callback) {
        this.callback = callback;
    }

    public void setRotationImageView(RotationImageView rotationImageView) {
        this.rotationImageView = rotationImageView;
    }

    /**
     * Always returns true, so the view receives the rest of each touch sequence.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In a ControlCell, an invisible cell consumes the event without doing anything; the
        // hot-spot marks of the iMap editor sit in its marker layer and are always touchable.
        boolean touchEnable = !(view.getParent() instanceof ControlCell) || ((ControlCell) view.getParent()).isVisible();
        if (!touchEnable)
            return true;

        // In mode 2 the parent may not intercept and the event is consumed without any transform;
        // in other modes interception is allowed again.
        if (getRotationMode() == 2) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (rotationImageView != null) {
            }
            return true;
        } else {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // The multi-touch detector sees every event, even when translation is disabled.
        multiTouchDetector.onTouchEvent(view, event);

        if (translationEnabled) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);

            final int action = event.getAction();
            switch (action & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();
                    activePointerId = event.getPointerId(0);

                    dispatchEvent("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_DOWN);
                    break;
                }

                case MotionEvent.ACTION_POINTER_DOWN: {
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // The index is -1 when the active pointer is no longer in the event or is
                    // invalid, and the drag is then skipped.
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        float currentX = event.getX(pointerIndex);
                        float currentY = event.getY(pointerIndex);

                        // During a multi-touch gesture, the gesture listener applies the
                        // translation instead.
                        if (!multiTouchDetector.isInProgress()) {
                            translateView(view, currentX - downX, currentY - downY);
                        }
                    }

                    // The fling check compares the active pointer with the pointer at index 1.
                    if (event.getPointerCount() > 1) {
                        velocityTracker.computeCurrentVelocity(800);
                        checkFling(velocityTracker.getXVelocity(activePointerId), velocityTracker.getYVelocity(activePointerId),
                                velocityTracker.getXVelocity(event.getPointerId(1)), velocityTracker.getYVelocity(event.getPointerId(1)));
                    }
                    break;
                }

                case MotionEvent.ACTION_POINTER_UP: {
                    releaseVelocityTracker();

                    // The lifted pointer's index is extracted; if it was the active one, the other
                    // of the first two pointers takes over with its current position as the new
                    // reference, so the view does not jump.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerId == activePointerId) {
                        // change active pointer
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        downX = event.getX(newPointerIndex);
                        downY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    releaseVelocityTracker();
                    dispatchEvent("Control_Mod", "SendTouchEvent", MotionEvent.ACTION_UP);
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    releaseVelocityTracker();
                    break;
                }
            }

            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }

            // A position report is sent after every event, including down and up.
            reportTouchPosition(view, event);
        }

        return true;
    }

    /**
     * The focus point and span vector are captured when a gesture begins, and each update measures
     * translation and rotation from those start values.
     */
    private class GestureTransformListener extends MultiTouchDetector.SimpleListener {
        private float startCentroidX;
        private float startCentroidY;
        private Vector2D startVector = new Vector2D();

        @Override
        public boolean onGestureBegin(View view, MultiTouchDetector detector) {
            startCentroidX = detector.getFocusX();
            startCentroidY = detector.getFocusY();
            startVector.set(detector.getCurrentSpanVector());
            return true;
        }

        @Override
        public boolean onGestureUpdate(View view, MultiTouchDetector detector) {
            TransformParams params = new TransformParams();
            params.scale = scalingEnabled ? detector.getScaleFactor() : 1.0f;
            // The angle between the start span vector and the current one is added to the view's
            // current rotation.
            params.rotation = rotationEnabled ? Vector2D.getAngle(startVector, detector.getCurrentSpanVector()) : 0.0f;
            params.translateX = translationEnabled ? detector.getFocusX() - startCentroidX : 0.0f;
            params.translateY = translationEnabled ? detector.getFocusY() - startCentroidY : 0.0f;
            // The pivot stays at the centroid from the start of the gesture for the whole gesture.
            params.pivotX = startCentroidX;
            params.pivotY = startCentroidY;
            params.minScaleLimit = minScale;
            params.maxScaleLimit = maxScale;

            applyTransform(view, params);

            return false;
        }
    }

    /**
     * A fresh holder is filled on each gesture update and read once by applyTransform.
     */
    private class TransformParams {
        public float translateX;
        public float translateY;
        public float scale;
        public float rotation;
        public float pivotX;
        public float pivotY;
        public float minScaleLimit;
        public float maxScaleLimit;
    }
}
