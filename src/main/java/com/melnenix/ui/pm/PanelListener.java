package com.melnenix.ui.pm;

/**
 * Panel listener for re-login checks and changes in group people.
 */
public interface PanelListener {

	void reLoginIfNeeded();

	void onGroupPeopleChanged();

}
