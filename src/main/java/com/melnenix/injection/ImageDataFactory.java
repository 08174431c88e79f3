/*
 * Dagger factory that returns the AppConfig built by SquareImageDataModule.createDataSetFactory,
 * calling that method again on every get().
 */
package com.melnenix.injection;

import com.melnenix.data2.AppConfig;

import dagger.internal.Factory;

public final class ImageDataFactory implements Factory {
  private final SquareImageDataModule module;

  public ImageDataFactory(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<AppConfig> create(SquareImageDataModule module) {  
    return new ImageDataFactory(module);
  }

  public AppConfig provideImageData() {  
    AppConfig result = module.createDataSetFactory();
    // A null result is rejected here, at provision time, instead of being handed to consumers.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideImageData();
  }


}
