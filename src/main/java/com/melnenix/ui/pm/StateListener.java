package com.melnenix.ui.pm;

/**
 * Action bar callbacks: back, and the more button.
 */
public interface StateListener {

	void onBack();

	void onMore();

}
