package com.melnenix.ui.pm;

/**
 * Action bar callbacks: the add button and back.
 */
public interface VisibilityListener {

	
	void onAdd();
	void onBack();
}
