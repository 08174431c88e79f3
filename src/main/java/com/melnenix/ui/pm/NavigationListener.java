package com.melnenix.ui.pm;

/**
 * Navigation listener for re-login checks and changes in group people.
 */
public interface NavigationListener {

	void reLoginIfNeeded();

	void onGroupPeopleChanged();

}
