/*
 * Dagger factory that builds the SortedSquareImageDataSet. provide() gets an AppConfig from its
 * provider, passes it to SquareImageDataModule.createSortedDataSet and throws if the result is
 * null. get() forwards to provide(), so both entry points follow this path.
 */
package com.melnenix.injection;

import com.melnenix.data2.AppConfig;
import com.melnenix.data2.SortedSquareImageDataSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortedSquareImageDataSetFactory implements Factory {
  private final SquareImageDataModule module;
  private final Provider<AppConfig> sortedDataSetFactoryProvider;

  public SortedSquareImageDataSetFactory(SquareImageDataModule module, Provider<AppConfig> sortedDataSetFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert sortedDataSetFactoryProvider != null;
    this.sortedDataSetFactoryProvider = sortedDataSetFactoryProvider;
  }

  public SortedSquareImageDataSet provide() {    
    // The AppConfig is looked up again on every call, so whether this data set shares its
    // configuration with the repositories depends on how that provider is scoped.
    SortedSquareImageDataSet result = module.createSortedDataSet(sortedDataSetFactoryProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SortedSquareImageDataSet> create(SquareImageDataModule module, Provider<AppConfig> sortedDataSetFactoryProvider) {    
    return new SortedSquareImageDataSetFactory(module, sortedDataSetFactoryProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
