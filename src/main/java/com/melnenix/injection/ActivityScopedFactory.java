/*
 * Supplies a CursorProvider by handing the Activity from its provider to
 * ActivityModule.provideLoaderHelper on every get(), and turns a null result into a
 * NullPointerException.
 */
package com.melnenix.injection;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityScopedFactory implements Factory<CursorProvider> {
  private final ActivityModule activityModule;
  private final Provider<Activity> activityProvider;

  public ActivityScopedFactory(
      ActivityModule activityModule, Provider<Activity> activityProvider) {
    assert activityModule != null;
    this.activityModule = activityModule;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override public CursorProvider get() {
    // The Activity is fetched anew on each call, so the scoping of the Activity provider decides
    // which instance the module sees.
    CursorProvider result =
        activityModule.provideLoaderHelper(activityProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CursorProvider> create(ActivityModule activityModule,
      Provider<Activity> activityProvider) {
    return new ActivityScopedFactory(activityModule, activityProvider);
  }
}
