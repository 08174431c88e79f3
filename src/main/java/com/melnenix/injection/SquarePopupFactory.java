/*
 * Builds SquarePopup instances. Each get constructs one with the Activity from its provider and
 * then runs the members injector on it, so every call returns a new, fully injected popup.
 */
package com.melnenix.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquarePopupFactory implements Factory<SquarePopup> {
    private final MembersInjector<SquarePopup> injector;
    private final Provider<Activity> activityProvider;


    public SquarePopupFactory(MembersInjector<SquarePopup> injector, Provider<Activity> activityProvider) {
        assert injector != null;
        this.injector = injector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public SquarePopup get() {
        return createInstance();
    }

    public static Factory<SquarePopup> create(MembersInjector<SquarePopup> injector, Provider<Activity> activityProvider) {
        return new SquarePopupFactory(injector, activityProvider);
    }

    public SquarePopup createInstance() {
        // The constructor sees only the activity; the injected fields are filled afterwards.
        SquarePopup  instance = new SquarePopup(activityProvider.get());

        // Without this step, squareWindow stays null and show throws.
        injector.injectMembers(instance);
        return instance;
    }
}
