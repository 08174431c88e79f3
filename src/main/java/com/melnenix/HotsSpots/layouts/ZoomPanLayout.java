package com.melnenix.HotsSpots.layouts;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A ViewGroup whose children all cover the image laid out at its base size times the zoom scale.
 * One finger drags (scrolls) the content, a fling keeps it sliding, two fingers pinch-zoom around
 * their focus and a double tap zooms in (back to the minimum once at the maximum). Points given
 * to listeners are content pixels, scroll included.
 */
public class ZoomPanLayout extends ViewGroup {

	public static interface ZoomListener {
		void onZoomPanEvent();

		void onScaleChanged(double scale);

		void onScrollChanged(int x, int y);

		void onZoomStart(double scale);

		void onZoomComplete(double scale);
	}

	/**
	 * Gesture callbacks. Callers listen under two sets of names (touch down/up, drag end, swipe,
	 * select, release... and finger down/up, drag complete, fling, pinch...); each gesture is
	 * reported under both, and a listener overrides only the ones it wants.
	 */
	public static interface PanListener {
		default void onTouchDown(Point point) {
		}

		default void onFingerDown(Point point) {
		}

		default void onTouchUp(Point point) {
		}

		default void onFingerUp(Point point) {
		}

		default void onRelease(Point point) {
		}

		default void onTap(Point point) {
		}

		default void onSelect(Point point) {
		}

		default void onDoubleTap(Point point) {
		}

		default void onDrag(Point point) {
		}

		default void onDragEnd(Point point) {
		}

		default void onDragComplete(Point point) {
		}

		default void onFling(Point start, Point end) {
		}

		default void onSwipe(Point point) {
		}

		default void onScrollChanged(Point point) {
		}

		default void onScrollEnd(Point point) {
		}

		default void onDoubleTouchMove(Point first, Point second) {
		}

		default void onPinchStart(Point focus) {
		}

		default void onPinch(Point focus) {
		}

		default void onPinchComplete(Point focus) {
		}

		default void onZoomComplete(Point focus) {
		}

		default void onViewportResized(Point size) {
		}
	}

	private int baseWidth;
	private int baseHeight;
	private double scale = 1;
	private double minScale = 0.5;
	private double maxScale = 2;

	private final ArrayList<ZoomListener> zoomListeners = new ArrayList<ZoomListener>();
	private final ArrayList<PanListener> panListeners = new ArrayList<PanListener>();

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final int touchSlop;
	private boolean dragging;
	private boolean pinching;
	private float lastX;
	private float lastY;

	public ZoomPanLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureHandler());
		scaleDetector = new ScaleGestureDetector(context, new PinchHandler());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addZoomListener(ZoomListener listener) {
		zoomListeners.add(listener);
	}

	public void addPanListener(PanListener listener) {
		panListeners.add(listener);
	}

	/**
	 * The size the image is laid out at when the scale is 1.
	 */
	public void setImageSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
		requestLayout();
	}

	public double getScale() {
		return scale;
	}

	public void setZoomRange(double min, double max) {
		minScale = min;
		maxScale = max;
		setScale(scale);
	}

	/**
	 * Zooms to the given scale keeping the focus (view pixels) in place; null keeps the centre.
	 */
	public void setZoom(float zoom, Point focus) {
		if (focus == null) {
			setScaleFromPosition(zoom, getWidth() / 2f, getHeight() / 2f);
		} else {
			setScaleFromPosition(zoom, focus.x, focus.y);
		}
	}

	/**
	 * The content point at the middle of what is visible.
	 */
	public PointF getCenterPoint() {
		return new PointF(getScrollX() + getWidth() / 2f, getScrollY() + getHeight() / 2f);
	}

	/**
	 * True while a fling or slide is still moving the content.
	 */
	public boolean isScrolling() {
		return !scroller.isFinished();
	}

	public void scrollToAndCenter(Point point) {
		scrollToClamped(point.x - getWidth() / 2, point.y - getHeight() / 2);
	}

	public void slideToAndCenter(Point point) {
		int x = clamp(point.x - getWidth() / 2, maxScrollX());
		int y = clamp(point.y - getHeight() / 2, maxScrollY());
		scroller.forceFinished(true);
		scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 500);
		postInvalidate();
	}

	private int scaledWidth() {
		return (int) (baseWidth * scale);
	}

	private int scaledHeight() {
		return (int) (baseHeight * scale);
	}

	private int maxScrollX() {
		return Math.max(0, scaledWidth() - getWidth());
	}

	private int maxScrollY() {
		return Math.max(0, scaledHeight() - getHeight());
	}

	private static int clamp(int value, int max) {
		return Math.max(0, Math.min(max, value));
	}

	private void scrollToClamped(int x, int y) {
		scrollTo(clamp(x, maxScrollX()), clamp(y, maxScrollY()));
	}

	private Point contentPoint(float x, float y) {
		return new Point((int) x + getScrollX(), (int) y + getScrollY());
	}

	private void setScale(double value) {
		value = Math.max(minScale, Math.min(maxScale, value));
		if (value == scale) {
			return;
		}
		scale = value;
		for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
			listener.onScaleChanged(scale);
			listener.onZoomPanEvent();
		}
		requestLayout();
		invalidate();
	}

	/**
	 * Changes the scale so that the content under (x, y), in view pixels, stays there.
	 */
	private void setScaleFromPosition(double value, float x, float y) {
		double old = scale;
		double baseX = (getScrollX() + x) / old;
		double baseY = (getScrollY() + y) / old;
		setScale(value);
		scrollToClamped((int) (baseX * scale - x), (int) (baseY * scale - y));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = scaledWidth();
		int height = scaledHeight();
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = scaledWidth();
		int height = scaledHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(0, 0, width, height);
			}
		}
		// A new scale or size can leave the old scroll past the content's edge.
		scrollToClamped(getScrollX(), getScrollY());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Point size = new Point(w, h);
		for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
			listener.onViewportResized(size);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
			listener.onScrollChanged(l, t);
			listener.onZoomPanEvent();
		}
		Point point = new Point(l, t);
		for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
			listener.onScrollChanged(point);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollToClamped(scroller.getCurrX(), scroller.getCurrY());
			if (scroller.isFinished()) {
				Point point = new Point(getScrollX(), getScrollY());
				for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
					listener.onScrollEnd(point);
				}
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		Point point = contentPoint(event.getX(), event.getY());
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			dragging = false;
			lastX = event.getX();
			lastY = event.getY();
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onTouchDown(point);
				listener.onFingerDown(point);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				Point first = contentPoint(event.getX(0), event.getY(0));
				Point second = contentPoint(event.getX(1), event.getY(1));
				for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
					listener.onDoubleTouchMove(first, second);
				}
			} else if (!pinching) {
				float dx = lastX - event.getX();
				float dy = lastY - event.getY();
				if (!dragging && Math.hypot(dx, dy) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					scrollToClamped(getScrollX() + (int) dx, getScrollY() + (int) dy);
					lastX = event.getX();
					lastY = event.getY();
					for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
						listener.onDrag(point);
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is now.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
					listener.onDragEnd(point);
					listener.onDragComplete(point);
				}
			}
			dragging = false;
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onTouchUp(point);
				listener.onFingerUp(point);
				listener.onRelease(point);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return true;
	}

	private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			Point point = contentPoint(e.getX(), e.getY());
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onTap(point);
				listener.onSelect(point);
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Point point = contentPoint(e.getX(), e.getY());
			double next = scale >= maxScale ? minScale : Math.min(maxScale, scale * 2);
			for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
				listener.onZoomStart(scale);
			}
			setScaleFromPosition(next, e.getX(), e.getY());
			for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
				listener.onZoomComplete(scale);
			}
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onDoubleTap(point);
				listener.onZoomComplete(point);
			}
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (pinching) {
				return false;
			}
			scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY, 0, maxScrollX(), 0,
					maxScrollY());
			postInvalidate();
			Point end = contentPoint(e2.getX(), e2.getY());
			Point start = e1 == null ? end : contentPoint(e1.getX(), e1.getY());
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onFling(start, end);
				listener.onSwipe(end);
			}
			return true;
		}
	}

	private class PinchHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			pinching = true;
			Point focus = contentPoint(detector.getFocusX(), detector.getFocusY());
			for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
				listener.onZoomStart(scale);
			}
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onPinchStart(focus);
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			setScaleFromPosition(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			Point focus = contentPoint(detector.getFocusX(), detector.getFocusY());
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onPinch(focus);
			}
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			pinching = false;
			Point focus = contentPoint(detector.getFocusX(), detector.getFocusY());
			for (ZoomListener listener : new ArrayList<ZoomListener>(zoomListeners)) {
				listener.onZoomComplete(scale);
			}
			for (PanListener listener : new ArrayList<PanListener>(panListeners)) {
				listener.onPinchComplete(focus);
				listener.onZoomComplete(focus);
			}
		}
	}
}
