package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

/**
 * Supplies the BehaviorSubject<ImageInfoExt> from provideImageStream. Each get() asks the module again, so any
 * sharing of one instance is up to the module.
 */
public final class ImageInfoObservableFactory implements Factory<BehaviorSubject<ImageInfoExt>> {
  private final ControlModule2 module;

  public ImageInfoObservableFactory(ControlModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override public BehaviorSubject<ImageInfoExt> get() {
    BehaviorSubject<ImageInfoExt> result = module.provideImageStream();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<BehaviorSubject<ImageInfoExt>> create(ControlModule2 module) {
    return new ImageInfoObservableFactory(module);
  }
}
