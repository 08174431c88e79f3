package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Turns raw touch events into drag, fling, pinch-zoom, tap, double-tap and long-press gestures,
 * scrolls its own content and reports to listeners. Only pointer ids 0 and 1 are tracked.
 */
public class MultiTouchView extends View {
    private Scroller scroller;
    private ScrollHandler scrollHandler;
    private int dragThreshold; // distance from initial point before initiating
                               // a drag
    private int pinchThreshold; // distance from initial point before initiating
                                // pinch/zoom

    private long lastTapTime;

    // the two points of a drag/pinch
    private Point primaryPoint;
    private Point secondaryPoint;

    // the two points of a drag/pinch from the previous event
    private Point lastPrimaryPoint;
    private Point lastSecondaryPoint;

    private Point scrollPosition;

    // contains velocity information used to compute the velocity
    // of a fling
    private VelocityTracker velocityTracker;

    // unscaled height of the content
    private int baseHeight;
    // unscaled width of the content
    private int baseWidth;
    // scale-dependent height of the content
    private int scaledHeight;
    // scale-dependent width of the content
    private int scaledWidth;
    // current scale of the view
    private double scale;
    // scale before a pinch/zoom started
    private double startScale;

    // the smallest allowed scale at which the view is "all the way zoomed out"
    private double minScale;
    // the largest allowed scale at which the view is "all the way zoomed in"
    private double maxScale;

    // whether or not the minimum scale may be recomputed on layout
    private boolean ready;

    // the drag scroll position when a drag started
    private Point dragScrollStart;
    // the touch position when a drag started
    private Point dragTouchStart;

    // the pinch focus in content coordinates when a pinch started
    private Point pinchScrollOrigin;
    // the scroll position computed for the current pinch
    private Point pinchScrollTarget;

    // the on-screen center between the two pinching fingers
    private Point pinchFocus;
    // the latest touch location in content coordinates
    private Point eventPoint;

    // the location at which the current DOWN event started
    private Point tapStartPoint;
    // the location at which the primary finger was put down
    private Point downPoint;
    // the location of the last tap
    private Point lastTapPoint;
    // the location at which the secondary finger was put down
    private Point downSecondaryPoint;

    // whether or not the primary finger is down on the screen
    private boolean primaryDown;
    // whether or not the secondary finger is down on the screen
    private boolean secondaryDown;
    // whether or not the finger has moved since it was put down
    private boolean moved;
    // whether or not the view is currently flinging
    private boolean flinging;
    // whether or not the view is currently dragging
    private boolean dragging;
    // whether or not the view is currently pinching/zooming
    private boolean pinching;

    private boolean pointerChanged; // whether or not the set of pointers
                                    // currently down is different from the prior
                                    // event
    private double pinchStartDistance; // the distance between the two pointers
                                       // when a pinch started
    private long downTime; // the time that the current finger was put on the
                           // screen

    private HashSet<ZoomListener> zoomListeners;
    private HashSet<MoveListener> moveListeners;

    public MultiTouchView(Context context) {
        super(context);
        scroller = new Scroller(context);
        scrollHandler = new ScrollHandler(this);
        primaryPoint = new Point();
        secondaryPoint = new Point();
        lastPrimaryPoint = new Point();
        lastSecondaryPoint = new Point();
        scrollPosition = new Point();
        dragScrollStart = new Point();
        dragTouchStart = new Point();
        pinchScrollOrigin = new Point();
        pinchScrollTarget = new Point();
        pinchFocus = new Point();
        eventPoint = new Point();
        tapStartPoint = new Point();
        downPoint = new Point();
        lastTapPoint = new Point();
        downSecondaryPoint = new Point();
        zoomListeners = new HashSet<ZoomListener>();
        moveListeners = new HashSet<MoveListener>();
    }

    /**
     * Sets the scale of the view.
     * @param scale The new scale factor
     */
    public void setScale(double scale) {
        // ensure that the specified scale is in range
        scale = Math.max(scale, minScale);
        // The order matters: if minScale exceeds maxScale, maxScale wins.
        scale = Math.min(scale, maxScale);

        // An unchanged scale returns early, so no listeners fire and the scroll is not clamped
        // again.
        if (this.scale != scale) {
            // the scale has changed, so update some vars
            this.scale = scale;
            // Scaled sizes truncate: 1000 x 1.5 = 1500, but 333 x 1.5 = 499.
            scaledWidth = (int) (baseWidth * this.scale);
            scaledHeight = (int) (baseHeight * this.scale);
            // must update the scroll position to ensure that is it still valid
            // (the result of an out-of-range scroll position is always a
            // transition to somewhere in-range)
            refreshScroll();
            postInvalidate();
            // notify listeners of the scale change
            for (ZoomListener l : zoomListeners) {
                l.onScaleChanged(this.scale);
                l.onViewInvalidated(); // notify listeners that rendered output
                                       // is now invalid
            }

        }
    }

    /**
     * Recomputes the minimum allowed scale and reapplies the current scale if
     * it changed.
     */
    private void updateMinScale() {
        if (ready) {
            double oldMinScale = minScale;
            // This is the smallest scale at which the content fills the view on both axes: a
            // 1080x1920 view over 2000x2000 content gives max(0.54, 0.96) = 0.96.
            minScale = Math.max((double) getWidth() / baseWidth, (double) getHeight() / baseHeight);
            if (minScale != oldMinScale) {
                // Reapplying the current scale lifts it into the new range if it now falls below
                // minScale.
                setScale(scale);
            }
        }
    }

    /**
     * Updates the scroll position to ensure that it is in range.
     */
    private void refreshScroll() {

        clampScrollPosition();
    }

    /**
     * Clamps the specified Point representation of a scroll position.
     * @param point The point to clamp
     */
    private void clampToBounds(Point point) {
        // The upper limit is applied before the lower one. When the content is smaller than the
        // view the max is negative and the result is 0.
        int x = point.x;
        int y = point.y;
        int maxScrollX = computeMaxScrollX();
        int maxScrollY = computeMaxScrollY();

        // clamp x and y to bounds:
        x = Math.min(x, maxScrollX);
        x = Math.max(0, x);
        y = Math.min(y, maxScrollY);
        y = Math.max(0, y);

        if (point.x != x || point.y != y) {
            point.set(x, y);
        }
    }

    /**
     * Sends a message to the scroll handler to notify listeners of a
     * scroll-change (after a temporal pause)
     */
    private void scheduleScrollUpdate() {
        // if there is any pending update, we remove it first, since
        // we're about to enqueue a new one
        if (scrollHandler.hasMessages(0)) {
            scrollHandler.removeMessages(0);
        }
        // "debounce" rapid changes to the scroll position, because there can
        // be many events in rapid succession, such as during a drag gesture
        scrollHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Runs on the handler after the debounce delay. A fling is ended only here, so onScrollEnd
     * follows the last scroll update.
     */
    private void dispatchScrollEvents() {
        // A fresh Point per dispatch, so listeners never hold the view's own scrollPosition field.
        Point scrollPosition = new Point();
        scrollPosition.x = this.getScrollX();
        scrollPosition.y = this.getScrollY();
        for (MoveListener l : moveListeners) {
            l.onScrolled(scrollPosition);
        }
        // The flag is cleared before notifying, so onScrollEnd fires once per fling.
        if (flinging) {
            flinging = false;
            for (MoveListener l : moveListeners) {
                l.onScrollEnd(scrollPosition);
            }
        }
    }

    /**
     * Clamps the scroll position,: smallest x,y is (0,0)
     */
    private void clampScrollPosition() {
        // Compares against a copy, so scrollToClamped and its listener callbacks run only when the
        // position actually changes.
        Point scrollPosition = new Point(getScrollX(), getScrollY());
        Point clampedPoint = new Point(scrollPosition);
        clampToBounds(clampedPoint);
        if (!scrollPosition.equals(clampedPoint)) {
            scrollToClamped(clampedPoint);
        }
    }

    /**
     * @return The largest allowed scroll position on the x-axis
     */
    private int computeMaxScrollX() {
        // Negative when the scaled content is narrower than the view; clampToBounds then pins x to
        // 0.
        return (scaledWidth - getWidth());
    }

    /**
     * @return The largest allowed scroll position on the y-axis
     */
    private int computeMaxScrollY() {
        return (scaledHeight - getHeight());
    }

    /**
     * Saves the current scale to the startScale variable.
     */
    private void saveStartScale() {
        startScale = scale;
    }

    /**
     * Computes the center point on the screen between the two pointers that are
     * currently being used to pinch.
     */
    private void computePinchFocus() {
        // Midpoint of the two fingers in screen coordinates: (100,200) and (300,600) give
        // (200,400).
        int x = (int) ((primaryPoint.x + secondaryPoint.x) * 0.5);
        int y = (int) ((primaryPoint.y + secondaryPoint.y) * 0.5);
        pinchFocus.set(x, y);

        // the pinch-focus, in terms of the scroll position BEFORE
        // new pinch/zoom scroll is applied; this will be useful later
        pinchScrollOrigin.set(getScrollX(), getScrollY());
        // Adding the scroll turns the focus into content coordinates at the pre-zoom scale.
        pinchScrollOrigin.offset(pinchFocus.x, pinchFocus.y);
    }

    /**
     * Applies the scroll associated with being at this zoom-level relative to
     * the initial pinch focus.
     */
    private void applyPinchScroll() {
        // Keeps the content under the pinch focus in place: with an origin of 600, a ratio of 2
        // and a focus of 200, the new scroll is 1000.
        double ratio = (scale / startScale);
        int targetX = (int) (pinchScrollOrigin.x * ratio) - pinchFocus.x;
        int targetY = (int) (pinchScrollOrigin.y * ratio) - pinchFocus.y;
        pinchScrollTarget.set(targetX, targetY);

        // The result is clamped, so the focus point drifts when the zoom would scroll past an
        // edge.
        scrollToClamped(pinchScrollTarget);
    }

    /**
     * Saves touch location and scroll location before any scrolling / zooming.
     * The difference between this current location and the updated location is
     * used in drag/pinch.
     */
    private void saveDragStart() {
        dragTouchStart.set(primaryPoint.x, primaryPoint.y);
        dragScrollStart.set(getScrollX(), getScrollY());
        // Scroll plus touch gives the touched point in content coordinates.
        dragScrollStart.offset(dragTouchStart.x, dragTouchStart.y);
    }

    /**
     * Stores the distance between the two fingers at the start of a pinch/zoom.
     */
    private void saveStartPinchDistance() {
        int dx = primaryPoint.x - secondaryPoint.x;
        int dy = primaryPoint.y - secondaryPoint.y;
        pinchStartDistance = Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Given the distance between the fingers when the pinch was started and the
     * current distance, calculates and scales the new scale.
     */
    private void applyPinchZoom() {
        int dx = primaryPoint.x - secondaryPoint.x;
        int dy = primaryPoint.y - secondaryPoint.y;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Zoom follows the finger spread: from 200 px to 300 px at a startScale of 1.0 gives 1.5,
        // before setScale clamps it.
        double fraction = distance / pinchStartDistance;
        fraction = Math.max(fraction, 0);
        setScale(startScale * fraction);
    }

    /**
     * Given the change in location between touch ups / touch downs, scales the
     * content as if a finger on the screen were grabbing it and moving it.
     */
    private void applyDragScroll() {
        Point offset = new Point();
        // The secondary finger drives the drag only when the primary one has lifted; otherwise the
        // primary finger does.
        if (secondaryDown && !primaryDown) {
            offset.set(lastSecondaryPoint.x, lastSecondaryPoint.y);
            // The offset is last minus current, so the content follows the finger: moving from x
            // 120 to x 150 scrolls by -30.
            offset.offset(-secondaryPoint.x, -secondaryPoint.y);
        } else {
            offset.set(lastPrimaryPoint.x, lastPrimaryPoint.y);
            offset.offset(-primaryPoint.x, -primaryPoint.y);
        }

        // recordTouch set scrollPosition to the current scroll for this event, so the delta is
        // applied to where the view is now.
        scrollPosition.offset(offset.x, offset.y);

        scrollToClamped(scrollPosition);
    }

    /**
     * Flings the view if the second finger is not down and the user lifted the
     * finger off the screen with enough speed.
     * @return Whether the view was flung
     */

    private boolean startFling() {
        boolean flung = false;
        // No fling starts while a second finger is still down.
        if (!secondaryDown) {
            // this removes units from the velocity values
            velocityTracker.computeCurrentVelocity(1000);
            // get the velocities (logical pixels per second)
            double xVel = velocityTracker.getXVelocity();
            double yVel = velocityTracker.getYVelocity();

            // The threshold applies to the sum of absolute speeds: 30 and 25 px/s total 55 and
            // fling, while 30 and 15 do not.
            if ((Math.abs(xVel) + Math.abs(yVel) > 50)) {
                // Velocity is negated because scrolling moves opposite to the finger. The limits
                // keep the fling inside the scroll range.
                scroller.fling(
                                getScrollX(),
                                getScrollY(),
                                (int) -xVel,
                                (int) -yVel,
                                0,
                                computeMaxScrollX(),
                                0,
                                computeMaxScrollY());
                // we have a fling
                // notify the view to compute scroll offset
                postInvalidate();
                flung = true;
            }
        }

        return flung;
    }

    /**
     * Returns whether the most recent event is considered to be the second half
     * of a double-tap gesture.
     * @return Whether a double-tap was detected
     */
    private boolean isDoubleTap() {
        boolean doubleTap = false;
        // Every UP both checks and restarts the timing window, so a quick triple tap reports two
        // double taps.
        long tapTime = System.currentTimeMillis();
        long deltaTime = tapTime - lastTapTime;
        lastTapTime = tapTime;

        // lastTapPoint is updated after this check in the UP handler, so this compares with the
        // previous UP.
        if (deltaTime <= 250 && Math.abs(primaryPoint.x - lastTapPoint.x) <= 50
                && Math.abs(primaryPoint.y - lastTapPoint.y) <= 50) {
            // put down finger twice within 250ms and within 50 pixels of
            // each other
            doubleTap = true;
        }

        return doubleTap;
    }

    /**
     * Stores the location at which the current DOWN event started.
     */
    private void saveTapStart() {
        tapStartPoint.set(primaryPoint.x, primaryPoint.y);
    }

    /**
     * Stores the location of the last tap.
     */
    private void saveLastTap() {
        lastTapPoint.set(primaryPoint.x, primaryPoint.y);
    }

    /**
     * Saves the location at which the pointer was first put down.
     */
    private void saveDownPoint() {
        downPoint.set(primaryPoint.x, primaryPoint.y);
    }

    /**
     * Stores the location at which the second finger was first put down.
     */
    private void saveSecondaryDown() {
        downSecondaryPoint.set(secondaryPoint.x, secondaryPoint.y);
    }

    /**
     * Returns whether the current DOWN/UP event is considered to be a tap.
     * @return Whether a tap took place
     */
    private boolean isTap() {
        boolean tap = false;
        // A second finger going down or up during the gesture disqualifies the tap, even if the
        // primary finger stayed still.
        if (!pointerChanged && Math.abs(primaryPoint.x - tapStartPoint.x) <= 50
                && Math.abs(primaryPoint.y - tapStartPoint.y) <= 50) {
            // put finger down and up within 50 pixels of the same location
            tap = true;
        }
        return tap;
    }

    /**
     * Clamps the given point to the allowed range and immediately scrolls to it.
     * @param clampedPoint Scroll destination point
     */
    public void scrollToClamped(Point clampedPoint) {
        // This changes the caller's point, so fields passed in here stay clamped afterwards.
        clampToBounds(clampedPoint);
        
        int oldX = getScrollX();
        int oldY = getScrollY();
        int x = clampedPoint.x;
        int y = clampedPoint.y;
        scrollTo(x, y);
        // Listeners hear about the offset only when it really changed.
        if (oldX != x || oldY != y) {
            for (ZoomListener l : zoomListeners) {
                l.onOffsetChanged(x, y);
                l.onViewInvalidated();
            }
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. Each fling step posts another invalidate to keep
        // the animation going and restarts the debounced scroll update.
        if (scroller.computeScrollOffset()) {
            Point movePoint = new Point(scroller.getCurrX(), scroller.getCurrY());
            scrollToClamped(movePoint);
            scheduleScrollUpdate();
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Min scale depends on the view size, so it is recomputed only when the bounds changed.
        // The scroll is clamped in both cases.
        if (changed) {
            clampScrollPosition();
            updateMinScale();

        } else {
            clampScrollPosition();
        }
    }

    public interface ZoomListener {
        public void onScaleChanged(double scale);
        public void onViewInvalidated();
        public void onOffsetChanged(int x, int y);
        public void onZoomStart(double zoom);
        public void onZoomEnd(double zoom);
    }
    public interface MoveListener {
        public void onScrolled(Point scrollPosition);
        public void onDrag(Point touchPoint);
        public void onPinchStart(Point touchPoint);
        public void onPinchZoom(Point touchPoint);
        public void onPinchEnd(Point touchPoint);
        public void onFling(Point start, Point end);
        public void onTouchDown(Point touchPoint);
        public void onTouchUp(Point touchPoint);
        public void onSingleTap(Point touchPoint);
        public void onDoubleTap(Point touchPoint);
        public void onScrollEnd(Point scrollPoint);
        public void onLongPress(Point touchPoint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;

        // Starts from the previously measured size, not the content size, and lets the parent spec
        // decide through resolveSize.
        widthSize = getMeasuredWidth();
        heightSize = getMeasuredHeight();

        widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
        heightSize = Math.max(heightSize, getSuggestedMinimumHeight());

        setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
                resolveSize(heightSize, heightMeasureSpec));
    }

    private boolean isMovedBeyondSlop(Point a1, Point a2) {
        boolean movedBeyond = false;

        float deltaX = Math.abs(a1.x - a2.x);
        float deltaY = Math.abs(a1.y - a2.y);
        
        // Either axis moving more than 10 px counts as moved; diagonal distance is not used.
        if (deltaX > 10.0f || deltaY > 10.0f) {
            movedBeyond = true;
        }
        return movedBeyond;
    }

    private static double distance(Point a1, Point a2) {
        int dx = a1.x - a2.x;
        int dy = a1.y - a2.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        recordTouch(event);

        // Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // stop any fling in progress
                    scroller.abortAnimation();
                }
                flinging = false;
                dragging = false;
                // A new gesture starts with no pointer changes, which isTap relies on.
                setPointerChanged(false);

                saveDownPoint();
                moved = false;
                downTime = System.currentTimeMillis();

                saveTapStart();
                for (MoveListener l : moveListeners) {
                    l.onTouchDown(eventPoint);
                }
                break;
            case MotionEvent.ACTION_UP:

                // A long press is judged at release, with no timer: the finger stayed within slop
                // and was held for more than 2000 ms.
                if (!moved && System.currentTimeMillis() - downTime > 2000) {
                    for (MoveListener l : moveListeners) {
                        l.onLongPress(eventPoint);
                    }
                }
                moved = true;
                // a finger is being lifted off the screen
                if (startFling()) {
                    // fling
                    flinging = true;
                    // start is the scroll position at release; end is where the scroller will
                    // stop.
                    Point start = new Point(getScrollX(), getScrollY());
                    Point end = new Point(scroller.getFinalX(), scroller.getFinalY());
                    for (MoveListener l : moveListeners) {
                        l.onFling(start, end);
                    }
                }
                // The tracker is released at the end of every gesture, and recordTouch obtains a
                // new one on the next event.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // A tap and a double tap can both fire on the same UP; the single tap is not
                // suppressed.
                if (isTap()) {
                    for (MoveListener l : moveListeners) {
                        l.onSingleTap(eventPoint);
                    }
                }

                if (isDoubleTap()) {
                    // Stops any fling that was just started, so the double-tap handling begins
                    // from a still position.
                    scroller.forceFinished(true);
                    saveStartScale();
                    saveDragStart(); // don't use dragging state since that isn't
                                     // set for a zoom-in
                    for (MoveListener l : moveListeners) {
                        l.onDoubleTap(eventPoint);
                    }
                }

                for (MoveListener l : moveListeners) {
                    l.onTouchUp(eventPoint);
                }

                // This must run after isDoubleTap, which compares against the previous tap's
                // point.
                saveLastTap();
                dragging = false;
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // a secondary finger has been put down
                moved = true;
                // A new finger resets pinching, so the threshold check starts over for the new
                // pair.
                pinching = false;
                saveSecondaryDown();
                setPointerChanged(true);
                for (MoveListener l : moveListeners) {
                    l.onTouchDown(eventPoint);
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // a secondary finger has been lifted off the screen
                // cleanup
                pinching = false;
                setPointerChanged(true);
                for (MoveListener l : moveListeners) {
                    l.onTouchUp(eventPoint);
                }
                // Pinch end and zoom end are sent on every secondary-finger lift, even if no pinch
                // started.
                for (MoveListener l : moveListeners) {
                    l.onPinchEnd(pinchFocus);
                }

                for (ZoomListener l : zoomListeners) {
                    l.onZoomEnd(scale);
                    l.onViewInvalidated();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // A finger or fingers are being moved along the screen.
                if (primaryDown && !secondaryDown && isMovedBeyondSlop(lastPrimaryPoint, downPoint)) {
                    moved = true;
                }
                if (primaryDown && secondaryDown) {
                    if (!pinching) {
                        // the two fingers have moved much from their down
                        // positions. start a pinch:
                        double avgDist = 0.5 * (
                                        distance(primaryPoint, downPoint)
                                 + distance(secondaryPoint, downSecondaryPoint));
                        pinching = (avgDist >= pinchThreshold);
                        if (pinching) {
                            // save start distance and scale for future pinch
                            // zooming comparisons and pinch focus for pinch
                            // scrolling
                            saveStartPinchDistance();
                            saveStartScale();
                            computePinchFocus();

                            // notify pinch-scroll and pinch-zoom start:
                            for (MoveListener l : moveListeners) {
                                l.onPinchStart(pinchFocus);
                            }
                            for (ZoomListener l : zoomListeners) {
                                l.onZoomStart(scale);
                                l.onViewInvalidated();
                            }

                        }
                    }

                    if (pinching) {
                        // Zoom comes first because applyPinchScroll reads the scale that
                        // applyPinchZoom just set.
                        applyPinchZoom();
                        applyPinchScroll();
                        for (MoveListener l : moveListeners) {
                            l.onPinchZoom(pinchFocus);
                        }
                    }
                    // With two fingers down, breaking here keeps any drag scroll from running
                    // alongside the pinch.
                    break;
                } else if (!dragging) {
                    // a drag gesture hasn't yet been started
                    // check that we've exceeded our drag threshold before
                    // flipping the toggle
                    dragging = (distance(primaryPoint, downPoint) >= dragThreshold);
                }

                if (dragging) {
                    applyDragScroll();
                    for (MoveListener l : moveListeners) {
                        l.onDrag(eventPoint);
                    }

                }
                break;
        }

        return true;

    }

    /**
     * @param pointersChanged Whether the number of pointers is not the same as
     *            the last touch event.
     */
    private void setPointerChanged(boolean pointersChanged) {
        this.pointerChanged = pointersChanged;
    }

    /**
     * Generates relevant variables related to the current set of pointers.
     * @param event The most recent MotionEvent
     */
    private void recordTouch(MotionEvent event) {
        // copy over the last locations of the points
        lastPrimaryPoint.set(primaryPoint.x, primaryPoint.y);
        // Previous positions are saved before the new ones are read; the drag offset is the
        // difference between them.
        lastSecondaryPoint.set(secondaryPoint.x, secondaryPoint.y);
        // reset the toggles for pointer state
        primaryDown = false;
        // Reset on every event; only pointers present in this event set them again.
        secondaryDown = false;

        for (int i = 0; i < event.getPointerCount(); i++) {
            // we use pointer identifiers, not indices, since pointer
            // indices can change as pointers are put down / lifted up
            int identifier = event.getPointerId(i);
            int rawX = (int) event.getX(i);
            int rawY = (int) event.getY(i);
            switch (identifier) {
                case 0:
                    // the first (or "primary" pointer)
                    primaryDown = true;
                    primaryPoint.set(rawX, rawY);

                    // eventPoint takes whichever tracked pointer comes last in the event.
                    eventPoint.set(rawX, rawY);
                    break;
                case 1:
                    // the secondary pointer
                    secondaryDown = true;
                    secondaryPoint.set(rawX, rawY);

                    eventPoint.set(rawX, rawY);
                    break;
                default:
                    // further pointers are ignored
                    break;
            }
        }

        // convert the event point to content coordinates
        scrollPosition.set(getScrollX(), getScrollY());
        // A touch at (50,80) with a scroll of (300,0) gives the content point (350,80).
        eventPoint.offset(scrollPosition.x, scrollPosition.y);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, DOWN and UP included, feeds the tracker that startFling reads.
        velocityTracker.addMovement(event);
    }

    /**
     * Holds the view weakly, so a pending delayed message does not keep the view reachable.
     */
    private static class ScrollHandler extends Handler {
        private WeakReference<MultiTouchView> viewRef;

        ScrollHandler(MultiTouchView view) {
            viewRef = new WeakReference<MultiTouchView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the view has been collected, and the message is then dropped.
            MultiTouchView view = viewRef.get();
            if (view != null) {
                view.dispatchScrollEvents();
            }
        }

    }
}
