/*
 * Builds UploadCloudPopup instances. Each get constructs one with the Activity from its provider,
 * then runs the members injector on it, and returns that new, fully injected object without
 * caching it.
 */
package com.melnenix.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadCloudPopupFactory implements Factory<UploadCloudPopup> {
    private final MembersInjector<UploadCloudPopup> injector;
    private final Provider<Activity> activityProvider;


    public UploadCloudPopupFactory(MembersInjector<UploadCloudPopup> injector, Provider<Activity> activityProvider) {
        assert injector != null;
        this.injector = injector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public UploadCloudPopup get() {
        return createInstance();
    }

    public static Factory<UploadCloudPopup> create(MembersInjector<UploadCloudPopup> injector, Provider<Activity> activityProvider) {
        return new UploadCloudPopupFactory(injector, activityProvider);
    }

    public UploadCloudPopup createInstance() {
        // Only the activity is available to the constructor; injected fields come afterwards.
        UploadCloudPopup  instance = new UploadCloudPopup(activityProvider.get());

        // Skipping this leaves uploadWindow null, so show and dismiss would throw.
        injector.injectMembers(instance);
        return instance;
    }
}
