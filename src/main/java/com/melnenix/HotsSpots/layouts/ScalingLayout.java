/*
 * Scales the canvas by its scale factor, initially 1.0, before FixedLayout's own drawing runs.
 */
package com.melnenix.HotsSpots.layouts;

import android.content.Context;
import android.graphics.Canvas;

public class ScalingLayout extends FixedLayout {
	private double scale = 1.0;

	public ScalingLayout(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.scale((float)this.scale, (float)this.scale);
		super.onDraw(canvas);
	}
}
