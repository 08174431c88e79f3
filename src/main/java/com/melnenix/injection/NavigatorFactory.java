package com.melnenix.injection;

import dagger.internal.Factory;

/**
 * Each get() calls the module again and caches nothing. Every injection therefore gets its own
 * AppNavigator.
 */
public final class NavigatorFactory implements Factory<AppNavigator> {
    private final NavigatorModule module;

    public NavigatorFactory(NavigatorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public AppNavigator get() {
        return provideNavigator();
    }

    public AppNavigator provideNavigator() {
        AppNavigator provided = module.provideNavigator();
        // Enforces the rule for non-@Nullable providers. The constructor's assert only runs when
        // assertions are enabled.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<AppNavigator> create(NavigatorModule module) {
        return new NavigatorFactory(module);
    }
}
