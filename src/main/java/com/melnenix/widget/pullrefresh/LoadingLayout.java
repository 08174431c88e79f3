package com.melnenix.widget.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretor.melnenix.R;

/**
 * Header or footer of a PullToRefreshBase: a state label and an optional last-updated line.
 */
public class LoadingLayout extends LinearLayout {

	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;
	static final int STATE_NO_MORE_DATA = 4;

	private final TextView label;
	private final TextView lastUpdatedLabel;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;
	private int state = STATE_RESET;

	public LoadingLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		lastUpdatedLabel = new TextView(context);
		lastUpdatedLabel.setGravity(Gravity.CENTER);
		lastUpdatedLabel.setVisibility(View.GONE);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(lastUpdatedLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pullLabel = context.getString(R.string.pull_to_refresh_header_hint_normal2);
		releaseLabel = pullLabel;
		refreshingLabel = context.getString(R.string.pull_to_refresh_header_hint_loading);
		setState(STATE_RESET);
	}

	public void setPullLabel(CharSequence text) {
		pullLabel = text;
		setState(state);
	}

	public void setReleaseLabel(CharSequence text) {
		releaseLabel = text;
		setState(state);
	}

	public void setRefreshingLabel(CharSequence text) {
		refreshingLabel = text;
		setState(state);
	}

	public void setLastUpdatedLabel(CharSequence text) {
		lastUpdatedLabel.setText(text);
		lastUpdatedLabel.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void hideLastUpdatedLabel() {
		lastUpdatedLabel.setVisibility(View.GONE);
	}

	int getState() {
		return state;
	}

	void setState(int newState) {
		state = newState;
		switch (newState) {
		case STATE_RELEASE_TO_REFRESH:
			label.setText(releaseLabel);
			break;
		case STATE_REFRESHING:
			label.setText(refreshingLabel);
			break;
		case STATE_NO_MORE_DATA:
			label.setText(null);
			break;
		default:
			label.setText(pullLabel);
			break;
		}
	}

	/** Height of the content, the pull distance at which a release refreshes. */
	int getContentSize() {
		measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return getMeasuredHeight();
	}
}
