package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

import reactive.subject.Subject;

public final class ImageInfoListObservableFactory implements Factory<Subject<List<ImageInfoExt>>> {
  private final PresentationModule module;

  public ImageInfoListObservableFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Subject<List<ImageInfoExt>>> create(PresentationModule module) {  
    return new ImageInfoListObservableFactory(module);
  }

  @Override
  public Subject<List<ImageInfoExt>> get() {  
    Subject<List<ImageInfoExt>> result = module.provideImageListSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
