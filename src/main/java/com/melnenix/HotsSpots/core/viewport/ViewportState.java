package com.melnenix.HotsSpots.core.viewport;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The visible part of the zoomed image: its rectangle in scrolled content pixels, the zoom scale
 * and the base size. Listeners hear every change of rectangle, scale or zoom state.
 */
public class ViewportState {

	private final Rect viewport = new Rect();
	private double scale = 1;
	private boolean zooming;
	private int width;
	private int height;
	private final TreeMap<Float, String> labels = new TreeMap<Float, String>();
	private final ArrayList<StateListener> listeners = new ArrayList<StateListener>();

	public void addStateListener(StateListener listener) {
		listeners.add(listener);
	}

	public void setViewport(int left, int top, int right, int bottom) {
		if (viewport.left == left && viewport.top == top && viewport.right == right
				&& viewport.bottom == bottom) {
			return;
		}
		viewport.set(left, top, right, bottom);
		// While zooming the rectangle changes with every step; endZoom reports the result once.
		if (!zooming) {
			notifyStateChanged();
		}
	}

	public void setScale(double scale) {
		if (this.scale == scale) {
			return;
		}
		this.scale = scale;
		for (StateListener listener : new ArrayList<StateListener>(listeners)) {
			listener.onScaleChanged(scale);
		}
	}

	public double getScale() {
		return scale;
	}

	public void beginZoom() {
		zooming = true;
	}

	/**
	 * Leaving the zoom state is a state change of its own.
	 */
	public void endZoom() {
		zooming = false;
		notifyStateChanged();
	}

	/**
	 * Names the detail level that applies from the given scale upward.
	 */
	public void addLabel(float scale, String label) {
		labels.put(scale, label);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Point getOrigin() {
		return new Point(viewport.left, viewport.top);
	}

	private void notifyStateChanged() {
		for (StateListener listener : new ArrayList<StateListener>(listeners)) {
			listener.onStateChanged();
		}
	}
}
