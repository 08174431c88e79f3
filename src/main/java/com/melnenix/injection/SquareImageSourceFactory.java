package com.melnenix.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SquareImageSource on every get(); nothing is cached here.
 */
public final class SquareImageSourceFactory implements Factory<SquareImageSource> {
    private final MembersInjector<SquareImageSource> injector;
    private final Provider<Activity> activityProvider;

    public SquareImageSourceFactory(MembersInjector<SquareImageSource> injector, Provider<Activity> activityProvider) {
        assert injector != null;
        this.injector = injector;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public SquareImageSource get() {
        SquareImageSource instance = new SquareImageSource(activityProvider.get());
        injector.injectMembers(instance);
        return instance;
    }

    public static Factory<SquareImageSource> create(MembersInjector<SquareImageSource> injector, Provider<Activity> activityProvider) {
        return new SquareImageSourceFactory(injector, activityProvider);
    }
}
