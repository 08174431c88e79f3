/*
 * Dagger factory whose get() returns the Integer from the module's
 * provideRatingSettingActionBarHeight and throws NullPointerException if it is null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ScreenWidthFactory implements Factory<Integer> {
  private final AppModule module;
  
  public ScreenWidthFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // The module is queried afresh on every get().
    Integer provided = module.provideRatingSettingActionBarHeight();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(AppModule module) {  
    return new ScreenWidthFactory(module);
  }
}
