/*
 * Dagger factory for an Integer taken from AppModule.provideChangeAttributeBarHeight.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class IntegerFactory implements Factory<Integer> {
  private final AppModule module;

  public IntegerFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<Integer> create(AppModule module) {  
    return new IntegerFactory(module);
  }

  @Override
  public Integer get() {  
    // Called again on each get(); a null result throws NullPointerException.
    Integer result = module.provideChangeAttributeBarHeight();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
