package com.melnenix.awesomecollage.pm;

/**
 * Two callbacks for an item, onPrimaryAction and onSecondaryAction, neither taking arguments.
 */
public interface ItemActionListener {
	void onPrimaryAction();

	void onSecondaryAction();
}
