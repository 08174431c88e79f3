/*
 * Places each visible child from a fraction of that child's own measured size plus a pixel offset.
 * The fraction comes from the child's AnchorLayoutParams or, when null, from the layout-wide
 * anchor set by setAnchor. onMeasure repeats the same arithmetic to find the furthest right and
 * bottom edges, then clamps that extent to the minimum size and the parent's constraints. Only
 * AnchorLayoutParams are accepted; other params are converted, with zero offsets and null
 * fractions.
 */
package com.melnenix.HotsSpots.layouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AnchorLayout extends ViewGroup {
	/**
	 * Fallback fractions for children whose percentX or percentY is null; multiplied by the
	 * child's size, not the layout's.
	 */
	protected float anchorX = 0;
	protected float anchorY = 0;
	public static class AnchorLayoutParams extends LayoutParams {
		public int offsetX = 0;
		public int offsetY = 0;
		/**
		 * Null means use the layout's anchor instead.
		 */
		public Float percentX = null;
		public Float percentY = null;
		public AnchorLayoutParams(int width, int height, int offsetX,
				int offsetY) {
			super(width, height);
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}

		public AnchorLayoutParams(int width, int height, int offsetX,
				int offsetY, float percentX, float percentY) {
			super(width, height);
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.percentX = percentX;
			this.percentY = percentY;
		}

		/**
		 * Converted params keep only width and height; offsets stay 0 and fractions null, so the
		 * child follows the anchor.
		 */
		public AnchorLayoutParams(LayoutParams source) {
			super(source);
		}
	}

	public AnchorLayout(Context context) {
		super(context);
	}
	
	/**
	 * Re-runs measure and layout, since both depend on the anchor.
	 */
	public void setAnchor(float anchorX, float anchorY) {
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		requestLayout();
	}
	
	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Params failing this check are replaced through generateLayoutParams(LayoutParams), which
		// onLayout's cast depends on.
		return p instanceof AnchorLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new AnchorLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new AnchorLayoutParams(p);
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
			float percentX = lp.percentX == null ? anchorX : lp.percentX;
			float percentY = lp.percentY == null ? anchorY : lp.percentY;
			// Example: anchor -0.5, child 40 wide, offsetX 100 gives left = -20 + 100 = 80, so the
			// child spans 80 to 120, centred on 100.
			int left = (int) (percentX * width) + lp.offsetX;
			int top = (int) (percentY * height) + lp.offsetY;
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
			// The extent is where the child's right and bottom edges land, computed the same way as in
			// onLayout.
			int offsetWidth = (int) (percentX * child.getMeasuredWidth());
			int offsetHeight = (int) (percentY * child.getMeasuredHeight());
			// With the same example, the right edge is -20 + 100 + 40 = 120, matching where
			// onLayout puts it.
			int maxWidth = offsetWidth + lp.offsetX + child.getMeasuredWidth();
			int maxHeight = offsetHeight + lp.offsetY + child.getMeasuredHeight();
			width = Math.max(width, maxWidth);
			height = Math.max(height, maxHeight);
		}
		// The edge extent is raised to the minimum size, then resolveSize fits it to the parent's
		// measure specs.
		height = Math.max(height, getSuggestedMinimumHeight());
		width = Math.max(width, getSuggestedMinimumWidth());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

}
