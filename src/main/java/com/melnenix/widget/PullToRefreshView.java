package com.melnenix.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull down to refresh, drag up at the end of its list to load more (RefreshLayout's gesture). Both
 * show the progress indicator until stopRefreshing / stopLoading.
 */
public class PullToRefreshView extends RefreshLayout {

	public interface RefreshListener {
		void onRefresh(PullToRefreshView view);
	}

	public interface LoadListener {
		void onLoad(PullToRefreshView view);
	}

	private RefreshListener refreshListener;
	private LoadListener loadListener;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		if (!isLoading()) {
			setRefreshing(false);
		}
	}

	public void startLoading() {
		setLoading(true);
	}

	public void stopLoading() {
		setLoading(false);
	}

	@Override
	protected void load() {
		if (loadListener != null) {
			startLoading();
			loadListener.onLoad(this);
		}
	}
}
