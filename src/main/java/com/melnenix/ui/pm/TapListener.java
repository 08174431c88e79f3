package com.melnenix.ui.pm;

/**
 * Tap listener whose only action is the back button.
 */
public interface TapListener {

	void onBack();

}
