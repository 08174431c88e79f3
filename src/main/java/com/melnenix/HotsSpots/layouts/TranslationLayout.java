/*
 * An AnchorLayout whose pixel offsets are multiplied by a scale factor while children keep their
 * measured size. The fractional anchor part still uses each child's unscaled size, so only the
 * spacing between children grows or shrinks. setScaleFactor requests a new layout, and onMeasure
 * uses the same scaled offsets as onLayout so the measured extent covers where children are
 * placed.
 */
package com.melnenix.HotsSpots.layouts;

import android.content.Context;
import android.view.View;

public class TranslationLayout extends AnchorLayout {
	/**
	 * Applied to offsets only, never to child sizes; 1 reproduces AnchorLayout.
	 */
	protected double scaleFactor = 1;

	public TranslationLayout(Context context) {
		super(context);
	}

	public void setScaleFactor(double factor) {
		scaleFactor = factor;
		requestLayout();
	}

	public double getScaleFactor() {
		return scaleFactor;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			AnchorLayoutParams lp = (AnchorLayoutParams) child.getLayoutParams();
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			// Adding 0.5 before truncating rounds positive values to nearest: offsetX 25 at factor
			// 1.5 is 37.5 + 0.5 = 38.
			int scaledOffsetX = (int) (0.5 + lp.offsetX * scaleFactor);
			int scaledOffsetY = (int) (0.5 + lp.offsetY * scaleFactor);
			float percentX = lp.percentX == null ? anchorX : lp.percentX;
			float percentY = lp.percentY == null ? anchorY : lp.percentY;
			// Example: anchor -0.5, child 40 wide, scaled offset 38 gives left = -20 + 38 = 18.
			int left = (int) (percentX * width) + scaledOffsetX;
			int top = (int) (percentY * height) + scaledOffsetY;
			child.layout(left, top, left + width, top + height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int width = 0;
		int height = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			AnchorLayoutParams lp = (AnchorLayoutParams) child.getLayoutParams();
			float percentX = lp.percentX == null ? anchorX : lp.percentX;
			float percentY = lp.percentY == null ? anchorY : lp.percentY;
			int offsetWidth = (int) (percentX * child.getMeasuredWidth());
			int offsetHeight = (int) (percentY * child.getMeasuredHeight());
			// Must round exactly as onLayout does, or the measured size can miss a child's edge by
			// a pixel.
			int scaledOffsetX = (int) (0.5 + lp.offsetX * scaleFactor);
			int scaledOffsetY = (int) (0.5 + lp.offsetY * scaleFactor);
			int maxWidth = offsetWidth + scaledOffsetX + child.getMeasuredWidth();
			int maxHeight = offsetHeight + scaledOffsetY + child.getMeasuredHeight();
			width = Math.max(width, maxWidth);
			height = Math.max(height, maxHeight);
		}
		height = Math.max(height, getSuggestedMinimumHeight());
		width = Math.max(width, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}
}
