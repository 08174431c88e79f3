/*
 * Callback for a single click notification that carries no arguments.
 */
package com.melnenix.awesomecollage.pm;

public interface ClickListener {
	void onClick();
}
