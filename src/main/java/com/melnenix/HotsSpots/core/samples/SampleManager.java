package com.melnenix.HotsSpots.core.samples;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melnenix.HotsSpots.core.viewport.StateListener;
import com.melnenix.HotsSpots.core.viewport.ViewportState;

/**
 * The image layer, under the markers: the base bitmap stretched over the whole zoomed content, so
 * it grows and shrinks with the viewport's scale.
 */
public class SampleManager extends ImageView implements StateListener {

	public SampleManager(Context context, ViewportState viewport) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
		viewport.addStateListener(this);
	}

	public void setSampleBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	public void update() {
		invalidate();
	}

	@Override
	public void onStateChanged() {
	}

	@Override
	public void onScaleChanged(double scale) {
		requestLayout();
	}
}
