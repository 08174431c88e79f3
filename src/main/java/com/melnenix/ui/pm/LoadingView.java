package com.melnenix.ui.pm;

/**
 * Action bar callbacks of the single group picker: back, and OK to confirm the selection.
 */
public interface LoadingView {
	public void onBack();

	public void onConfirm();
}
