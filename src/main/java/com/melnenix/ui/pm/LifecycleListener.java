package com.melnenix.ui.pm;

/**
 * Listener for a stop event and for forcing a re-login.
 */
public interface LifecycleListener {
	void onStop2();

	void performReLogin2();
}
