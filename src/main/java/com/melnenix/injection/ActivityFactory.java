package com.melnenix.injection;

import android.app.Activity;

import dagger.internal.Factory;

/**
 * Each get() asks the module again and caches nothing. The returned Activity is whatever the
 * module holds.
 */
public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity();
    }

    public Activity provideActivity() {
        Activity provided = module.provideActivity();
        // Enforces the rule for non-@Nullable providers. The assert above only runs when
        // assertions are enabled.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }
}
