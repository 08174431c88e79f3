package com.melnenix.ui.pm;

/**
 * Loading view contract with the same two callbacks as PeopleInfoView.
 */
public interface LoadingView {
	public void onGroupPeopleChanged();

	public void reLoginIfNeeded();
}
