package com.melnenix.injection;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoaderProvider implements Factory<Integer> {
  private final ActivityModule module;
  private final Provider<Activity> activityProvider;

  public ImageLoaderProvider(ActivityModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public Integer get() {
    Integer provided = module.provideStatusBarHeight(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(ActivityModule module, Provider<Activity> activityProvider) {
    return new ImageLoaderProvider(module, activityProvider);
  }
}
