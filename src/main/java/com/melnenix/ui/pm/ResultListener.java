package com.melnenix.ui.pm;

/**
 * Result callback: error with a message, success, or the back button.
 */
public interface ResultListener {

	void onError(String err);

	void onSuccess();

	void onBack();

}
