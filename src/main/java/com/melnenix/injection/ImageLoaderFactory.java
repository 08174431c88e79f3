/*
 * Dagger factory that returns the universal image loader's ImageLoader from
 * AppModule.provideImageLoader.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.internal.Factory;

public final class ImageLoaderFactory implements Factory<ImageLoader> {  
  private final AppModule module;

  public ImageLoaderFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<ImageLoader> create(AppModule module) {  
    return new ImageLoaderFactory(module);
  }

  @Override
  public ImageLoader get() {  
    // Called on every get(); a null loader throws NullPointerException.
    ImageLoader result = module.provideImageLoader();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
