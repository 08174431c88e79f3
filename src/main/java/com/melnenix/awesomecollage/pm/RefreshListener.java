/*
 * Asks the owner to redraw; the item model calls it after z-order changes and deletions.
 */
package com.melnenix.awesomecollage.pm;

public interface RefreshListener {
	void refresh();
}
