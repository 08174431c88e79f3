package com.melnenix.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * SwipeRefreshLayout that also loads more: an upward drag released while its list shows the last
 * row calls the load listener. The progress indicator shows while loading.
 */
public class RefreshLayout extends SwipeRefreshLayout {

	public interface OnLoadListener {
		void onLoad();
	}

	private final int touchSlop;
	private OnLoadListener onLoadListener;
	private boolean loading;
	private float downY;

	public RefreshLayout(Context context) {
		this(context, null);
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		setRefreshing(loading);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (downY - ev.getY() > touchSlop && !loading && !isRefreshing() && isListAtBottom()) {
				load();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Starts loading more, when someone listens. */
	protected void load() {
		if (onLoadListener != null) {
			setLoading(true);
			onLoadListener.onLoad();
		}
	}

	private boolean isListAtBottom() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AbsListView) {
				AbsListView list = (AbsListView) child;
				return list.getAdapter() != null && list.getCount() > 0
						&& list.getLastVisiblePosition() == list.getCount() - 1;
			}
		}
		return false;
	}
}
