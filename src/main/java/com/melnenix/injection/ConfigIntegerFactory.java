/*
 * Supplies an Integer from ActivityModule.provideUpperBarHeight on each get(). The module method
 * returns a boxed Integer, so a null return is caught here and rethrown as NullPointerException.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ConfigIntegerFactory implements Factory<Integer> {
  private final ActivityModule configModule;

  public ConfigIntegerFactory(ActivityModule configModule) {  
    assert configModule != null;
    this.configModule = configModule;
  }

  public static Factory<Integer> create(ActivityModule configModule) {  
    return new ConfigIntegerFactory(configModule);
  }

  @Override
  public Integer get() {  
    Integer result = configModule.provideUpperBarHeight();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
