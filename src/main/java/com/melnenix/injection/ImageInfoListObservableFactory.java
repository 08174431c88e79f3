/*
 * Supplies a BehaviorSubject<List<ImageInfoExt>> from provideImageListSubject and rejects null. A
 * BehaviorSubject keeps its latest list and replays it to each new subscriber.
 * ImageListModelFactory takes this type, so an adapter that subscribes late can still get the
 * current list.
 */
package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

import rx.subjects.BehaviorSubject;

public final class ImageInfoListObservableFactory implements Factory<BehaviorSubject<List<ImageInfoExt>>> {
  private final PresentationModule module;

  public ImageInfoListObservableFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<BehaviorSubject<List<ImageInfoExt>>> create(PresentationModule module) {  
    return new ImageInfoListObservableFactory(module);
  }

  @Override
  public BehaviorSubject<List<ImageInfoExt>> get() {  
    BehaviorSubject<List<ImageInfoExt>> result = module.provideImageListSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
