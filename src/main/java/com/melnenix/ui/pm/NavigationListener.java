package com.melnenix.ui.pm;

/**
 * Action bar callbacks: the delete icon and back.
 */
public interface NavigationListener {

	void onDelete();

	void onBack();

}
