/*
 * Builds PopupWindowManager instances. Each get constructs one with the current Activity from its
 * provider and then runs the members injector on it, so no instance is cached and every call
 * returns a fully injected new object.
 */
package com.melnenix.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupWindowManagerFactory implements Factory<PopupWindowManager> {
    private final MembersInjector<PopupWindowManager> injector;
    private final Provider<Activity> activityProvider;


    public PopupWindowManagerFactory(MembersInjector<PopupWindowManager> injector, Provider<Activity> activityProvider) {
        assert injector != null;
        this.injector = injector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public PopupWindowManager get() {
        return createInstance();
    }

    public static Factory<PopupWindowManager> create(MembersInjector<PopupWindowManager> injector, Provider<Activity> activityProvider) {
        return new PopupWindowManagerFactory(injector, activityProvider);
    }
    public PopupWindowManager createInstance() {
        // The constructor runs before injection, so it cannot use the injected sizes or windows.
        PopupWindowManager  instance = new PopupWindowManager(activityProvider.get());

        // Field injection must follow construction; without it, every lazy window field stays null
        // and the show methods throw.
        injector.injectMembers(instance);
        return instance;
    }
}
