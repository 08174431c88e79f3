/*
 * Places each visible child with its top-left corner at the pixel offsets in its
 * FixedLayoutParams. onMeasure sizes the layout to the furthest right and bottom child edge,
 * raised to the minimum size and fitted to the parent's specs. Params of any other type are
 * converted with zero offsets.
 */
package com.melnenix.HotsSpots.layouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FixedLayout extends ViewGroup {
	public static class FixedLayoutParams extends LayoutParams {
		public int offsetX = 0;
		public int offsetY = 0;

		public FixedLayoutParams(int width, int height, int offsetX,
				int offsetY) {
			super(width, height);
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}

		/**
		 * Conversion keeps width and height; offsets stay 0, placing the child at the top-left
		 * corner.
		 */
		public FixedLayoutParams(LayoutParams source) {
			super(source);
		}
	}

	/**
	 * Protected, so instances come from subclasses such as ScalingLayout or from this package.
	 */
	protected FixedLayout(Context context) {
		super(context);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof FixedLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new FixedLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new FixedLayoutParams(p);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			FixedLayoutParams lp = (FixedLayoutParams) child.getLayoutParams();
			// Offsets are in this layout's own coordinates, which is what child.layout expects.
			int left = lp.offsetX;
			int top = lp.offsetY;
			child.layout(left, top, left + child.getMeasuredWidth(), top
					+ child.getMeasuredHeight());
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
			FixedLayoutParams lp = (FixedLayoutParams) child.getLayoutParams();
			// Example: a child 50 wide at offsetX 30 needs the layout to be 80 wide.
			int maxWidth = child.getMeasuredWidth() + lp.offsetX;
			int maxHeight = child.getMeasuredHeight() + lp.offsetY;
			width = Math.max(width, maxWidth);
			height = Math.max(height, maxHeight);
		}
		height = Math.max(height, getSuggestedMinimumHeight());
		width = Math.max(width, getSuggestedMinimumWidth());
		// resolveSize keeps the result within what the parent allows.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

}
