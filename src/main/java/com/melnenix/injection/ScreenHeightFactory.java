/*
 * Dagger factory whose get() returns the Integer from the module's provideScreenHeight and throws
 * NullPointerException if it is null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ScreenHeightFactory implements Factory<Integer> {
  private final AppModule module;
  
  public ScreenHeightFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // The module is queried on each call, so the value is not cached here.
    Integer provided = module.provideScreenHeight();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(AppModule module) {  
    return new ScreenHeightFactory(module);
  }
}
