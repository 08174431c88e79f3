package com.melnenix.HotsSpots.core.markers;

import android.view.View;

/**
 * Hears a touch that lands on a marker; x and y are the touch in content pixels.
 */
public interface MarkerClickListener {
	void onMarkerClick(View view, int x, int y);
}
