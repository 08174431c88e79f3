package com.melnenix.injection;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextProvider implements Factory<Context> {
  private final ContextModule module;

  public ContextProvider(ContextModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextProvider(module);
  }
}
