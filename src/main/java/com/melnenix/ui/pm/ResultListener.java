package com.melnenix.ui.pm;

/**
 * Result callback: error with a message, success, or a change in group people.
 */
public interface ResultListener {

	void onError(String err);

	void onSuccess();

	void onGroupPeopleChanged();

}
