package com.melnenix.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refreshable view with a header revealed by pulling down at its top and a footer revealed by
 * pulling up at its end. Releasing a header (footer) pulled past its content height calls
 * onPullDownToRefresh (onPullUpToRefresh); the owner ends it with onPullDownRefreshComplete
 * (onPullUpRefreshComplete).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Pull distance is divided by this, so the header follows the finger at a slower pace. */
	private static final float FRICTION = 2.5f;

	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final T refreshableView;
	private final int touchSlop;
	private OnRefreshListener<T> refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = false;
	private boolean scrollLoadEnabled = false;
	private boolean hasMoreData = true;
	private boolean pullingDown;
	private boolean pullingUp;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerLayout = new LoadingLayout(context);
		footerLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its first row at the top. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the refreshable view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return refreshableView;
	}

	public LoadingLayout getHeaderLoadingLayout() {
		return headerLayout;
	}

	public LoadingLayout getFooterLoadingLayout() {
		return footerLayout;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public boolean isScrollLoadEnabled() {
		return scrollLoadEnabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		footerLayout.setState(hasMoreData ? LoadingLayout.STATE_RESET : LoadingLayout.STATE_NO_MORE_DATA);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerLayout.setLastUpdatedLabel(label);
	}

	public boolean isPullRefreshing() {
		return headerLayout.getState() == LoadingLayout.STATE_REFRESHING;
	}

	public boolean isPullLoading() {
		return footerLayout.getState() == LoadingLayout.STATE_REFRESHING;
	}

	/** Opens the header and refreshes after the delay, as if the user had pulled. */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				startRefreshing();
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		setVisibleSize(headerLayout, 0);
		headerLayout.setState(LoadingLayout.STATE_RESET);
	}

	public void onPullUpRefreshComplete() {
		setVisibleSize(footerLayout, 0);
		footerLayout.setState(hasMoreData ? LoadingLayout.STATE_RESET : LoadingLayout.STATE_NO_MORE_DATA);
	}

	/** Called by subclasses when their view has scrolled to its end. */
	protected void onScrolledToEnd() {
		if (scrollLoadEnabled && hasMoreData && !isPullLoading() && !isPullRefreshing()) {
			startLoading();
		}
	}

	private void startRefreshing() {
		if (isPullRefreshing()) {
			return;
		}
		setVisibleSize(headerLayout, headerLayout.getContentSize());
		headerLayout.setState(LoadingLayout.STATE_REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		setVisibleSize(footerLayout, footerLayout.getContentSize());
		footerLayout.setState(LoadingLayout.STATE_REFRESHING);
		if (refreshListener != null) {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private void setVisibleSize(View layout, int size) {
		LayoutParams params = (LayoutParams) layout.getLayoutParams();
		if (params.height != size) {
			params.height = size;
			layout.setLayoutParams(params);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullingDown = false;
			pullingUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && pullRefreshEnabled && !isPullRefreshing() && isReadyForPullDown()) {
				pullingDown = true;
			} else if (-dy > touchSlop && pullLoadEnabled && hasMoreData && !isPullLoading() && isReadyForPullUp()) {
				pullingUp = true;
			}
			break;
		}
		return pullingDown || pullingUp;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pullingDown && !pullingUp) {
			return super.onTouchEvent(ev);
		}
		LoadingLayout layout = pullingDown ? headerLayout : footerLayout;
		float dy = ev.getY() - downY;
		int pulled = (int) (Math.max(0f, pullingDown ? dy : -dy) / FRICTION);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			setVisibleSize(layout, pulled);
			layout.setState(pulled >= layout.getContentSize() ? LoadingLayout.STATE_RELEASE_TO_REFRESH
					: LoadingLayout.STATE_PULL_TO_REFRESH);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean release = layout.getState() == LoadingLayout.STATE_RELEASE_TO_REFRESH
					&& ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (pullingDown) {
				pullingDown = false;
				if (release) {
					headerLayout.setState(LoadingLayout.STATE_RESET);
					startRefreshing();
				} else {
					onPullDownRefreshComplete();
				}
			} else {
				pullingUp = false;
				if (release) {
					startLoading();
				} else {
					onPullUpRefreshComplete();
				}
			}
			return true;
		}
		return true;
	}
}
