/*
 * Supplies the UILApplication by calling the module's provideApplication, which looks it up from
 * the module's context, on every get.
 */
package com.melnenix.injection;

import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

public final class UILApplicationFactory implements Factory<UILApplication> {
  private final AppModule module;

  public UILApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public UILApplication get() {
    return createInstance();
  }

  public static Factory<UILApplication> create(AppModule module) {
    return new UILApplicationFactory(module);
  }

    public UILApplication createInstance() {
        // A null lookup fails here with a NullPointerException instead of passing a null
        // application into dependent bindings.
        UILApplication instance = module.provideApplication(); if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        };
        return instance;
    }
}
