package com.melnenix.awesomecollage.pm;

/**
 * Two callbacks for an item, getUilApplication and onSecondaryAction, neither taking arguments.
 */
public interface ItemActionListener {
	void getUilApplication();

	void onSecondaryAction();
}
