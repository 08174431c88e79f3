package com.melnenix.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * Pull down to refresh, drag up at the end of its list to load more. Both show the progress
 * indicator until stopRefreshing / stopLoading.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

	public interface RefreshListener {
		void onRefresh(PullToRefreshView view);
	}

	public interface LoadListener {
		void onLoad(PullToRefreshView view);
	}

	private final int touchSlop;
	private RefreshListener refreshListener;
	private LoadListener loadListener;
	private boolean loading;
	private float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (refreshListener != null) {
					refreshListener.onRefresh(PullToRefreshView.this);
				} else {
					setRefreshing(false);
				}
			}
		});
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setLoadListener(LoadListener listener) {
		loadListener = listener;
	}

	public void stopRefreshing() {
		if (!loading) {
			setRefreshing(false);
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public void startLoading() {
		loading = true;
		setRefreshing(true);
	}

	public void stopLoading() {
		loading = false;
		setRefreshing(false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (downY - ev.getY() > touchSlop && loadListener != null && !loading && !isRefreshing()
					&& isListAtBottom()) {
				startLoading();
				loadListener.onLoad(this);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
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
