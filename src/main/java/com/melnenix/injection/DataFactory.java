/*
 * Dagger factory returning the DataProvider from AppModule.provideDataSource.
 */
package com.melnenix.injection;

import com.melnenix.data.DataProvider;

import dagger.internal.Factory;

public final class DataFactory implements Factory<DataProvider> {  
  private final AppModule module;

  public DataFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<DataProvider> create(AppModule module) {  
    return new DataFactory(module);
  }

  @Override
  public DataProvider get() {  
    // The module is asked again on each get(); a null DataProvider throws NullPointerException.
    DataProvider result = module.provideDataSource();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
