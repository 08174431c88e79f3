package com.melnenix.HotsSpots.core.markers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.melnenix.HotsSpots.core.viewport.StateListener;
import com.melnenix.HotsSpots.core.viewport.ViewportState;
import com.melnenix.HotsSpots.layouts.TranslationLayout;

/**
 * The callout layer, above the markers. A touch that no callout takes closes the open callouts
 * once that touch has been handled, so it does not also open a marker's callout.
 */
public class CalloutManager extends TranslationLayout implements StateListener {

	public CalloutManager(Context context, ViewportState viewport) {
		super(context);
		viewport.addStateListener(this);
		setScaleFactor(viewport.getScale());
	}

	/**
	 * Adds a callout at base layout position (x, y); anchorX and anchorY are fractions of the
	 * callout's own size, e.g. (-0.5, -1) puts its bottom centre on the point.
	 */
	public View addCallout(View view, int x, int y, float anchorX, float anchorY) {
		addView(view, new AnchorLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y,
				anchorX, anchorY));
		return view;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);
		if (!handled && event.getActionMasked() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
			post(new Runnable() {
				@Override
				public void run() {
					removeAllViews();
				}
			});
		}
		return handled;
	}

	@Override
	public void onStateChanged() {
	}

	@Override
	public void onScaleChanged(double scale) {
		setScaleFactor(scale);
	}
}
