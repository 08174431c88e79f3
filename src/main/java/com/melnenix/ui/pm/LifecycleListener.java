package com.melnenix.ui.pm;

/**
 * Action bar callbacks: the add button on the right and the back button on the left.
 */
public interface LifecycleListener {
	void onAdd();

	void onBack();
}
