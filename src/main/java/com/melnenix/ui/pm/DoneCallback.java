/*
 * Callback with one no-argument method, run when work is done.
 */
package com.melnenix.ui.pm;

public interface DoneCallback {

	void onDone();
}
