/*
 * Supplies the action bar height as an Integer by calling the module's provideActionBarHeight on
 * every get, with no caching.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ActionBarHeightFactory implements Factory<Integer> {
  private final AppModule module;

  public ActionBarHeightFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public Integer get() {
    return createInstance();
  }

  public static Factory<Integer> create(AppModule module) {
    return new ActionBarHeightFactory(module);
  }

    public Integer createInstance() {
        // The module method returns a primitive int, so the boxed value here is never null; the
        // check only keeps the non-null provider contract.
        Integer instance = module.provideActionBarHeight(); if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        };
        return instance;
    }
}
