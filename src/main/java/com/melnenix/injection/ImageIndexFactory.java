/*
 * Dagger factory that obtains a MineImageRepo from
 * SquareImageDataModule.createSecondaryDataSource, fetching a SquareApi and an AppConfig from
 * their providers on each call. get() delegates to provideImageIndex, so every call runs the
 * module method again. Any sharing of the repo depends on how the component wraps this factory.
 */
package com.melnenix.injection;

import com.melnenix.data2.AppConfig;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SquareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageIndexFactory implements Factory {
  private final SquareImageDataModule module;
  private final Provider<SquareApi> squareApiProvider;
  private final Provider<AppConfig> appConfigProvider;

  public ImageIndexFactory(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    // The asserts check for null only when assertions are enabled. Otherwise a null provider fails
    // at its first get().
    assert module != null;
    this.module = module;
    assert squareApiProvider != null;
    this.squareApiProvider = squareApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static Factory<MineImageRepo> create(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    return new ImageIndexFactory(module, squareApiProvider, appConfigProvider);
  }

  public MineImageRepo provideImageIndex() {  
    MineImageRepo result = module.createSecondaryDataSource(squareApiProvider.get(), appConfigProvider.get());
    // A null from the module fails here, not later in whatever class was injected with the repo.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideImageIndex();
  }


}
