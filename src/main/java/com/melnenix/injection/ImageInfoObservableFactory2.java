package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import reactive.subject.Subject;

public final class ImageInfoObservableFactory2 implements Factory<Subject<ImageInfoExt>> {
  private final PresentationModule module;

  public ImageInfoObservableFactory2(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Subject<ImageInfoExt>> create(PresentationModule module) {  
    return new ImageInfoObservableFactory2(module);
  }

  @Override
  public Subject<ImageInfoExt> get() {  
    Subject<ImageInfoExt> result = module.provideUpdatedImageSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
