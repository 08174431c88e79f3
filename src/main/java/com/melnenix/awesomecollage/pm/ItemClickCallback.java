/*
 * Signals that a list row was clicked; the participant rows call it on every click, including the
 * add-friend row.
 */
package com.melnenix.awesomecollage.pm;

public interface ItemClickCallback {
	void onItemClick();
}
