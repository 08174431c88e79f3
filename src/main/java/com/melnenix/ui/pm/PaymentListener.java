/*
 * Callbacks for a pay button click and for a completion event.
 */
package com.melnenix.ui.pm;

public interface PaymentListener {

	void clickPayButton();

	void onComplete();
}
