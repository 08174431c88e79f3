package com.melnenix.HotsSpots.core.markers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.melnenix.HotsSpots.core.viewport.StateListener;
import com.melnenix.HotsSpots.core.viewport.ViewportState;
import com.melnenix.HotsSpots.layouts.TranslationLayout;

import java.util.ArrayList;

/**
 * The marker layer: markers sit at base layout positions that follow the viewport's scale. A
 * touch is matched to the marker under it, or, while a hit rectangle is set, to the marker
 * nearest the touch within that rectangle.
 */
public class MarkerManager extends TranslationLayout implements StateListener {

	private final ViewportState viewport;
	private final ArrayList<MarkerClickListener> listeners = new ArrayList<MarkerClickListener>();
	private Rect hitRect;

	public MarkerManager(Context context, ViewportState viewport) {
		super(context);
		this.viewport = viewport;
	}

	public void initialize() {
		viewport.addStateListener(this);
		setScaleFactor(viewport.getScale());
	}

	public void setHitRect(Rect rect) {
		hitRect = rect;
	}

	public void addMarkerClickListener(MarkerClickListener listener) {
		listeners.add(listener);
	}

	/**
	 * Adds a marker at base layout position (x, y). A centered marker has its middle on the
	 * point; any other is placed by the layer's anchor.
	 */
	public View addMarker(View view, int x, int y, boolean centered) {
		AnchorLayoutParams params = centered
				? new AnchorLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y, -0.5f, -0.5f)
				: new AnchorLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y);
		addView(view, params);
		return view;
	}

	public void addMarkerView(View view) {
		addView(view);
	}

	public double getScale() {
		return getScaleFactor();
	}

	/**
	 * Tells the listeners about the marker at the touch point (content pixels), if any.
	 */
	public void processClick(Point point) {
		View hit = null;
		long best = Long.MAX_VALUE;
		Rect bounds = new Rect();
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			child.getHitRect(bounds);
			if (bounds.contains(point.x, point.y)) {
				hit = child;
				break;
			}
			if (hitRect != null && Rect.intersects(bounds, hitRect)) {
				long dx = bounds.centerX() - point.x;
				long dy = bounds.centerY() - point.y;
				if (dx * dx + dy * dy < best) {
					best = dx * dx + dy * dy;
					hit = child;
				}
			}
		}
		if (hit != null) {
			for (MarkerClickListener listener : new ArrayList<MarkerClickListener>(listeners)) {
				listener.onMarkerClick(hit, point.x, point.y);
			}
		}
	}

	@Override
	public void onStateChanged() {
	}

	@Override
	public void onScaleChanged(double scale) {
		setScaleFactor(scale);
	}
}
