package com.melnenix.ui.pm;

/**
 * State listener for entering a state and for changes in group people.
 */
public interface StateListener {

	void onEnter();

	void onGroupPeopleChanged();

}
