package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import c.h.a_2;

import dagger.internal.Factory;

/**
 * Supplies the a_2<ImageInfoExt> from provideImageStream. Each get() asks the module again, so any
 * sharing of one instance is up to the module.
 */
public final class ImageInfoObservableFactory implements Factory<a_2<ImageInfoExt>> {
  private final ControlModule2 module;

  public ImageInfoObservableFactory(ControlModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override public a_2<ImageInfoExt> get() {
    a_2<ImageInfoExt> result = module.provideImageStream();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<a_2<ImageInfoExt>> newFactory(ControlModule2 module) {
    return new ImageInfoObservableFactory(module);
  }
}
