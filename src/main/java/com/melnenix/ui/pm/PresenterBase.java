/*
 * Empty base class whose only constructor just calls super().
 */
package com.melnenix.ui.pm;

public class PresenterBase {

	public PresenterBase() {
		super();
	}
}
