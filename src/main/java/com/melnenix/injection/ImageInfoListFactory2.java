/*
 * Supplies the List<ImageInfoExt> returned by provideImageList on each get(), turning a null list
 * into NullPointerException. ImageListModelFactory takes a provider of this list type, so the
 * adapter it builds may receive this list.
 */
package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

public final class ImageInfoListFactory2 implements Factory<List<ImageInfoExt>> {
  private final PresentationModule module;

  public ImageInfoListFactory2(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<List<ImageInfoExt>> create(PresentationModule module) {  
    return new ImageInfoListFactory2(module);
  }

  @Override
  public List<ImageInfoExt> get() {  
    List<ImageInfoExt> result = module.provideImageList();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
