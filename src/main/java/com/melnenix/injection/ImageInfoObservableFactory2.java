/*
 * Supplies a BehaviorSubject<ImageInfoExt> from provideUpdatedImageSubject and rejects null.
 * Whether each get() returns a new subject is up to the module method. Late subscribers still
 * receive the most recent ImageInfoExt, because a BehaviorSubject replays it.
 */
package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import rx.subjects.BehaviorSubject;

public final class ImageInfoObservableFactory2 implements Factory<BehaviorSubject<ImageInfoExt>> {
  private final PresentationModule module;

  public ImageInfoObservableFactory2(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<BehaviorSubject<ImageInfoExt>> create(PresentationModule module) {  
    return new ImageInfoObservableFactory2(module);
  }

  @Override
  public BehaviorSubject<ImageInfoExt> get() {  
    BehaviorSubject<ImageInfoExt> result = module.provideUpdatedImageSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
