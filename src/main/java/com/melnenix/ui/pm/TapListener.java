package com.melnenix.ui.pm;

/**
 * Tap listener whose only action is to perform a re-login.
 */
public interface TapListener {

	void performReLogin();

}
