package com.melnenix.ui.pm;

/**
 * Listener for pager page selection, plus a hook to force a re-login.
 */
public interface PagerListener {
	public void onPageSelected(int pos);

	void performReLogin2();

}
