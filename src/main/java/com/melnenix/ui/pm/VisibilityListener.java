package com.melnenix.ui.pm;

/**
 * Listener for being shown, with a hook to re-login if needed.
 */
public interface VisibilityListener {

	
	void reLoginIfNeeded();
	void onShow();
}
