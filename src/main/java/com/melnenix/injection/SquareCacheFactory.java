/*
 * Supplies the ImageCounter by calling the module's provideSquareCache on each get. No caching
 * happens here; sharing depends on the singleton the module looks up.
 */
package com.melnenix.injection;

import com.melnenix.data2.ImageCounter;

import dagger.internal.Factory;

public final class SquareCacheFactory implements Factory<ImageCounter> {
  private final AppModule module;

  public SquareCacheFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public ImageCounter get() {
    return createInstance();
  }

  public static Factory<ImageCounter> create(AppModule module) {
    return new SquareCacheFactory(module);
  }

    public ImageCounter createInstance() {
        // If the module returns null, the failure surfaces here at injection time rather than
        // later at first use.
        ImageCounter instance = module.provideSquareCache(); if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        };
        return instance;
    }
}
