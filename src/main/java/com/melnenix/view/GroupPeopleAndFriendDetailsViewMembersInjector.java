/*
 * Supplies the dependencies of a GroupPeopleAndFriendDetailsView for Dagger: inherited fields go
 * through the base injector, and controlManager gets whatever the WatchManager provider returns at
 * injection time.
 */
package com.melnenix.view;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.ui.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseActivity members first, then sets controlManager.
 */
public final class GroupPeopleAndFriendDetailsViewMembersInjector implements
		MembersInjector<GroupPeopleAndFriendDetailsView> {
	private final MembersInjector<BaseActivity> baseInjector;
	private final Provider<WatchManager> controlManagerProvider;

	public GroupPeopleAndFriendDetailsViewMembersInjector(MembersInjector<BaseActivity> baseInjector,
			Provider<WatchManager> controlManagerProvider) {
		// These checks run only when assertions are enabled, so a null argument otherwise fails
		// later, during injection.
		assert baseInjector != null;
		this.baseInjector = baseInjector;
		assert controlManagerProvider != null;
		this.controlManagerProvider = controlManagerProvider;
	}

	@Override
	public void injectMembers(GroupPeopleAndFriendDetailsView instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		baseInjector.injectMembers(instance);
		// Calls get on every injection, so whether views share one WatchManager depends on the
		// provider's binding.
		instance.controlManager = controlManagerProvider.get();
	}

	public static MembersInjector<GroupPeopleAndFriendDetailsView> create(
			MembersInjector<BaseActivity> baseInjector, Provider<WatchManager> controlManagerProvider) {
		return new GroupPeopleAndFriendDetailsViewMembersInjector(baseInjector, controlManagerProvider);
	}
}
