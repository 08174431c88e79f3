/*
 * Dagger factory that obtains an AllImageRepo from SquareImageDataModule.createPrimaryDataSource,
 * taking a SquareApi and an AppConfig from their providers on each call. create is a static alias
 * for the constructor. get() delegates to provideImageCount, which runs the module method again
 * every time, so any reuse of the repo has to come from whatever wraps this factory.
 */
package com.melnenix.injection;

import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.SquareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageCountFactory implements Factory {
  private final SquareImageDataModule module;
  private final Provider<SquareApi> squareApiProvider;
  private final Provider<AppConfig> appConfigProvider;

  public ImageCountFactory(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and shows up as a NullPointerException at the first provision.
    assert module != null;
    this.module = module;
    assert squareApiProvider != null;
    this.squareApiProvider = squareApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static Factory<AllImageRepo> create(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    return new ImageCountFactory(module, squareApiProvider, appConfigProvider);
  }

  public AllImageRepo provideImageCount() {  
    AllImageRepo result = module.createPrimaryDataSource(squareApiProvider.get(), appConfigProvider.get());
    // A null from the module fails here, not later in whatever class was injected with the repo.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideImageCount();
  }


}
