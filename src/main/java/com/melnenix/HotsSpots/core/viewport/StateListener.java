package com.melnenix.HotsSpots.core.viewport;

/**
 * Hears changes of a ViewportState: the visible rectangle or zoom state, and the scale.
 */
public interface StateListener {
	void onStateChanged();

	void onScaleChanged(double scale);
}
