package com.melnenix.ui.pm;

/**
 * Action bar callbacks of the multi-selection screen: OK to confirm the selection, and back.
 */
public interface PanelListener {

	void onConfirm();

	void onBack();

}
