/*
 * Dagger factory that obtains a FriendImageRepo from
 * SquareImageDataModule.createTertiaryDataSource, fetching a SquareApi and an AppConfig from their
 * providers on each call. get() delegates to provideImageSet, so every call runs the module method
 * again. Any sharing of the repo depends on how the component wraps this factory.
 */
package com.melnenix.injection;

import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.SquareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSetFactory implements Factory {
  private final SquareImageDataModule module;
  private final Provider<SquareApi> squareApiProvider;
  private final Provider<AppConfig> appConfigProvider;

  public ImageSetFactory(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    // The asserts check for null only when assertions are enabled. Otherwise a null provider fails
    // at its first get().
    assert module != null;
    this.module = module;
    assert squareApiProvider != null;
    this.squareApiProvider = squareApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static Factory<FriendImageRepo> create(SquareImageDataModule module, Provider<SquareApi> squareApiProvider, Provider<AppConfig> appConfigProvider) {  
    return new ImageSetFactory(module, squareApiProvider, appConfigProvider);
  }

  public FriendImageRepo provideImageSet() {  
    FriendImageRepo result = module.createTertiaryDataSource(squareApiProvider.get(), appConfigProvider.get());
    // A null from the module fails here, not later in whatever class was injected with the repo.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideImageSet();
  }


}
