/*
 * Builds a zoomable, pannable image view that stacks three child layers (samples, markers,
 * callouts) over one shared ViewportState and rebroadcasts the base layout's zoom, pan and touch
 * callbacks to registered MediaViewListener objects. The viewport rectangle is recomputed from
 * scroll position and view size on layout, scroll and refresh, while scale and the zoom begin and
 * end flags are pushed into it from the zoom callbacks. Callers place markers and callouts in
 * their own coordinate space, and the public CoordinateConverter, sized by setImageSize and
 * bounded by setBaseBitmap, turns those into pixel points. Touch-down and select events drive
 * marker hit testing with a square hit rectangle around the touch point.
 */
package com.melnenix.HotsSpots.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.melnenix.HotsSpots.core.viewport.StateListener;
import com.melnenix.HotsSpots.core.viewport.ViewportState;
import com.melnenix.HotsSpots.core.geometry.CoordinateConverter;
import com.melnenix.HotsSpots.core.markers.CalloutManager;
import com.melnenix.HotsSpots.core.markers.MarkerClickListener;
import com.melnenix.HotsSpots.core.markers.MarkerManager;
import com.melnenix.HotsSpots.core.samples.SampleManager;
import com.melnenix.HotsSpots.layouts.ZoomPanLayout;

import java.util.HashSet;
import java.util.Iterator;

public class iMediaView extends ZoomPanLayout {
	/**
	 * Every callback receives plain int pixel coordinates or a double scale; the Point objects
	 * from the base layout are unpacked before forwarding.
	 */
	public static interface MediaViewListener {
		void onDoubleTouchMove(int x1, int y1, int x2, int y2);

		void onDrag(int x, int y);

		void onDragEnd(int x, int y);

		void onDoubleTap(int x, int y);

		void onRelease(int x, int y);

		void onScrollEnd(int x, int y);

		void onSelect(int x, int y);

		void onStateChanged();

		void onSwipe(int x, int y);

		void onTouchDown(int x, int y);

		void onTouchUp(int x, int y);

		void onViewportResized(int w, int h);

		void onZoom(double scale);

		void onZoomEnd(double scale);

		void onZoomStart(double scale);
	}

	public CoordinateConverter converter;
	private SampleManager samples;
	private CalloutManager callouts;
	private MarkerManager markers;
	/**
	 * A HashSet, so a listener is notified at most once per event and the order among listeners is
	 * unspecified.
	 */
	private HashSet<MediaViewListener> listeners;
	/**
	 * Shared with all three child managers, which each receive this same instance in the
	 * constructor.
	 */
	private ViewportState viewport;
	private ZoomPanLayout.PanListener panListener;
	private StateListener stateListener;
	private ZoomPanLayout.ZoomListener zoomListener;

	/**
	 * Stores the visible rectangle in content coordinates, from the scroll offset to the scroll
	 * offset plus the view size; scroll (100, 50) on an 800x600 view gives (100, 50, 900, 650).
	 */
	private void updateViewport() {
		int x1 = getScrollX();
		int y1 = getScrollY();
		int x2 = x1 + getWidth();
		int y2 = y1 + getHeight();
		viewport.setViewport(x1, y1, x2, y2);
	}

	public iMediaView(Context context) {
		super(context);
		listeners = new HashSet<MediaViewListener>();
		viewport = new ViewportState();
		converter = new CoordinateConverter();
		// Keeps the viewport's scale in step with the layout before listeners hear about a change,
		// so a listener reading the viewport sees the new scale.
		zoomListener = new ZoomPanLayout.ZoomListener() {
			@Override
			public void onZoomPanEvent() {
			}

			@Override
			public void onScaleChanged(double scale) {
				viewport.setScale(scale);
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onZoom(scale);
				}

			}

			@Override
			public void onScrollChanged(int x1, int y1) {
				updateViewport();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onRelease(x1, y1);
				}

			}

			@Override
			public void onZoomStart(double scale) {
				// beginZoom precedes setScale so the viewport already knows a zoom is underway
				// when the first scale arrives.
				viewport.beginZoom();
				viewport.setScale(scale);
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onZoomStart(scale);
				}

			}

			@Override
			public void onZoomComplete(double scale) {
				// The zoom flag is cleared and the final scale stored before the onStateChanged
				// hook runs, so the hook sees the settled state.
				viewport.endZoom();
				viewport.setScale(scale);
				onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onZoomEnd(scale);
				}

			}
		};
		// Registered on the viewport; each viewport state change runs this view's onStateChanged
		// hook first and then every MediaViewListener.
		stateListener = new StateListener() {
			@Override
			public void onStateChanged() {
				iMediaView.this.onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onStateChanged();
				}

			}

			@Override
			public void onScaleChanged(double scale) {
			}
		};
		// Forwards each pan and touch event to every MediaViewListener, after updating marker hit
		// testing or firing the state hook where that event calls for it.
		panListener = new ZoomPanLayout.PanListener() {
			@Override
			public void onDrag(Point point) {
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onDrag(point.x, point.y);
				}

			}

			@Override
			public void onDoubleTouchMove(Point first, Point second) {
				onViewChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onDoubleTouchMove(first.x, first.y,
							second.x, second.y);
				}

			}

			@Override
			public void onTouchDown(Point point) {
				// The hit area is a 360-pixel square centred on the touch; a touch at (500, 400)
				// gives the rectangle (320, 220) to (680, 580).
				markers.setHitRect(new Rect(point.x - 180,
						point.y - 180, point.x
								+ 180, point.y
								+ 180));
				// While any callout is showing, a touch-down does not trigger marker click
				// handling; onSelect runs it regardless of callouts.
				if (callouts.getChildCount() == 0)
					markers.processClick(point);
				onViewChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onTouchDown(point.x, point.y);
				}

			}

			@Override
			public void onViewportResized(Point point) {
				// A resize reuses the same 180-pixel hit square around the reported point before
				// listeners are notified.
				markers.setHitRect(new Rect(point.x - 180,
						point.y - 180, point.x
								+ 180, point.y
								+ 180));
				onViewChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onViewportResized(point.x, point.y);
				}

			}

			@Override
			public void onTouchUp(Point point) {
				// Clearing the hit rectangle ends the hit area set on touch-down or resize.
				markers.setHitRect(null);
				// While the layout is still scrolling after the finger lifts, the state hook is
				// not fired here.
				if (!isScrolling())
					onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onTouchUp(point.x, point.y);
				}

			}

			@Override
			public void onDoubleTap(Point point) {
				onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onDoubleTap(point.x, point.y);
				}

			}

			@Override
			public void onDragEnd(Point point) {
				onViewChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onDragEnd(point.x, point.y);
				}

			}

			@Override
			public void onSwipe(Point point) {
				onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onSwipe(point.x, point.y);
				}

			}

			@Override
			public void onScrollEnd(Point point) {
				onViewChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onScrollEnd(point.x, point.y);
				}

			}

			@Override
			public void onSelect(Point point) {
				markers.processClick(point);
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onSelect(point.x, point.y);
				}

			}

			@Override
			public void onRelease(Point point) {
				onStateChanged();
				for (Iterator<MediaViewListener> iterator = listeners.iterator(); iterator
						.hasNext();) {
					iterator.next().onRelease(point.x, point.y);
				}

			}

			@Override
			public void onTap(Point point) {
			}
		};
		// Children are added in this order, so by default the sample layer draws first, markers
		// over it and callouts on top. Each manager must exist before any pan event arrives,
		// because onTouchDown dereferences markers and callouts.
		samples = new SampleManager(context, viewport);
		addView(samples);
		markers = new MarkerManager(context, viewport);
		addView(markers);
		markers.initialize();
		callouts = new CalloutManager(context, viewport);
		addView(callouts);
		// Listeners are attached only after all managers exist; the final onStateChanged call runs
		// the hook once for the initial state.
		viewport.addStateListener(stateListener);
		addZoomListener(zoomListener);
		addPanListener(panListener);
		onStateChanged();
	}

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After layout the width and height are final, so the viewport rectangle is recomputed
        // from them before the hook runs.
        updateViewport();
        onStateChanged();
    }

	/**
	 * The converter maps (x, y) from the caller's coordinate space to a pixel Point; anchorX and
	 * anchorY are passed to the callout manager unchanged.
	 */
	public View addCalloutAt(View view, double x, double y, float anchorX, float anchorY) {
		Point point = converter.translate(x, y);
		return callouts.addCallout(view, point.x, point.y, anchorX, anchorY);
	}

	public View addMarkerAt(View view, double x, double y, boolean centered) {
		Point point = converter.translate(x, y);
		return markers.addMarker(view, point.x, point.y, centered);
	}

	/**
	 * Divides by the marker scale to get unscaled coordinates. For example, at scale 2, (300, 200)
	 * becomes (150, 100).
	 */
	public View addMarkView(View view, PointF point, boolean centered) {
		int x = (int) (point.x / markers.getScale());
		int y = (int) (point.y / markers.getScale());
		return markers.addMarker(view, x, y, centered);
	}

	public void removeMarker(View view) {
		markers.removeView(view);
	}

	public void removeMarkView(View view) {
		removeMarker(view);
	}

	/**
	 * Does nothing here; as a public non-final method, a subclass override runs on each viewport
	 * state change, zoom completion, several touch events, layout and centerOn.
	 */
	public void onStateChanged() {
	}

	public void addLabel(float scale, String label) {
		viewport.addLabel(scale, label);
	}

	public void addMarkerClickListener(MarkerClickListener listener) {
		markers.addMarkerClickListener(listener);
	}

	/**
	 * Converts (x, y) at the current scale, scrolls to centre on it and then fires the state hook;
	 * panTo uses slideToAndCenter instead and does not fire the hook.
	 */
	public void centerOn(double x, double y) {
		scrollToAndCenter(converter.translateAndScale(x, y, getScale()));
		onStateChanged();
	}

	/**
	 * Passes one size to the base layout, the viewport and the converter so all three agree on the
	 * content dimensions.
	 */
	@Override
	public void setImageSize(int width, int height) {
		super.setImageSize(width, height);
		viewport.setSize(width, height);
		converter.setSize(width, height);
	}

	public Point getViewportOrigin() {
		return viewport.getOrigin();
	}

	/**
	 * True when the callout layer holds at least one child view.
	 */
	public boolean hasCallouts() {
		return callouts.getChildCount() > 0;
	}

	public void panTo(double x, double y) {
		slideToAndCenter(converter.translateAndScale(x, y, getScale()));
	}

	/**
	 * The viewport rectangle is updated before samples.update, so the sample manager, which holds
	 * this same viewport object, reads current bounds.
	 */
	public void refresh() {
		updateViewport();
		samples.update();
	}

	public void setEditable(boolean editable) {
	}

	public void setOffsetRatio(float ratioX, float ratioY) {
		markers.setAnchor(ratioX, ratioY);
	}

	/**
	 * The bitmap must be non-null since its width and height are read directly; converter bounds
	 * then equal the bitmap's pixel size.
	 */
	public void setBaseBitmap(Bitmap bitmap) {
		// Marks are stored in the bitmap's own pixels.
		converter.setBounds(bitmap.getWidth(), bitmap.getHeight());
		samples.setSampleBitmap(bitmap);
	}

	public void addMarkerView(View v) {
		markers.addMarkerView(v);
	}

	private void onViewChanged() {
	}
}
