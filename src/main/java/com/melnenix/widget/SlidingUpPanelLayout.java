package com.melnenix.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the first fills the layout, the second is a panel at the bottom that shows its
 * top panelHeight pixels when collapsed and can be dragged (or opened in code) up over the first.
 * Slide offset 0 is collapsed, 1 is expanded.
 */
public class SlidingUpPanelLayout extends ViewGroup {

	public interface PanelSlideListener {
		void onPanelSlide(View panel, float slideOffset);

		void onPanelCollapsed(View panel);

		void onPanelExpanded(View panel);

		void onPanelAnchored(View panel);

		void onPanelHidden(View panel);
	}

	private final ViewDragHelper dragHelper;
	private final int panelHeight;
	private PanelSlideListener panelSlideListener;
	private View slideableView;
	private float slideOffset;
	private int slideRange;
	private boolean firstLayout = true;

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 68dp, the same collapsed height PushPullLayout uses for its header
		panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density + 0.5f);
		dragHelper = ViewDragHelper.create(this, 0.5f, new DragHelperCallback());
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		panelSlideListener = listener;
	}

	public boolean isExpanded() {
		return slideOffset == 1f;
	}

	public void collapsePanel() {
		smoothSlideTo(0f);
	}

	public void expandPanel() {
		smoothSlideTo(1f);
	}

	private void smoothSlideTo(float offset) {
		if (slideableView == null || firstLayout) {
			// not laid out yet: the offset is applied by the first layout
			slideOffset = offset;
			return;
		}
		if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), offsetToTop(offset))) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private int offsetToTop(float offset) {
		return getHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
	}

	private float topToOffset(int top) {
		return slideRange == 0 ? 0f : (offsetToTop(0f) - top) / (float) slideRange;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int innerWidth = width - getPaddingLeft() - getPaddingRight();
		int innerHeight = height - getPaddingTop() - getPaddingBottom();
		slideableView = getChildCount() > 1 ? getChildAt(1) : null;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childHeight = child == slideableView ? innerHeight : innerHeight - (slideableView != null ? panelHeight : 0);
			child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
		}
		slideRange = Math.max(innerHeight - panelHeight, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int top = child == slideableView ? offsetToTop(slideOffset) : getPaddingTop();
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
		firstLayout = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || slideableView == null) {
			dragHelper.cancel();
			return super.onInterceptTouchEvent(ev);
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled() || slideableView == null) {
			return super.onTouchEvent(ev);
		}
		dragHelper.processTouchEvent(ev);
		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private void onPanelDragged(int newTop) {
		slideOffset = topToOffset(newTop);
		if (panelSlideListener != null) {
			panelSlideListener.onPanelSlide(slideableView, slideOffset);
		}
	}

	private void onPanelSettled() {
		if (panelSlideListener == null) {
			return;
		}
		if (slideOffset <= 0f) {
			panelSlideListener.onPanelCollapsed(slideableView);
		} else if (slideOffset >= 1f) {
			panelSlideListener.onPanelExpanded(slideableView);
		} else {
			panelSlideListener.onPanelAnchored(slideableView);
		}
	}

	private class DragHelperCallback extends ViewDragHelper.Callback {

		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == slideableView;
		}

		@Override
		public void onViewDragStateChanged(int state) {
			if (state == ViewDragHelper.STATE_IDLE) {
				onPanelSettled();
			}
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			onPanelDragged(top);
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			// flung up, or let go above half way, opens; otherwise it closes
			float target = yvel < 0 || (yvel == 0 && slideOffset > 0.5f) ? 1f : 0f;
			dragHelper.settleCapturedViewAt(releasedChild.getLeft(), offsetToTop(target));
			invalidate();
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return slideRange;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return Math.min(Math.max(top, offsetToTop(1f)), offsetToTop(0f));
		}
	}
}
