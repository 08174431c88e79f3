package com.melnenix.ui.pm;

/**
 * Listener for pager page selection, plus the add button.
 */
public interface PagerListener {
	public void onPageSelected(int pos);

	void onAdd();

}
