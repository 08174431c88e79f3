/*
 * Dagger factory that builds a DataStoreHolder on each get(). It takes a DataProvider from its
 * provider and passes it to the module's provideDataCache.
 */
package com.melnenix.injection;

import com.melnenix.data.DataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataCacheFactory implements Factory<DataStoreHolder> {
  private final AppModule module;
  private final Provider<DataProvider> dataProvider;
  
  public DataCacheFactory(AppModule module, Provider<DataProvider> dataProvider) {  
    // The asserts run only when assertions are enabled; otherwise a null argument shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  @Override
  public DataStoreHolder get() {  
    DataStoreHolder provided = module.provideDataCache(dataProvider.get());
    // A null from the module fails here at once instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DataStoreHolder> create(AppModule module, Provider<DataProvider> dataProvider) {  
    return new DataCacheFactory(module, dataProvider);
  }
}
