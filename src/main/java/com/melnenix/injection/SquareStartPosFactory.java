/*
 * Dagger factory that boxes SquareListModule's int start position into an Integer. Every get()
 * returns the value passed to the module's constructor, for example 3 when the pager opens at
 * index 3.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class SquareStartPosFactory implements Factory {
  private final SquareListModule module;

  public SquareStartPosFactory(SquareListModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Integer> create(SquareListModule module) {  
    return new SquareStartPosFactory(module);
  }

  public Integer provideSquareStartPos() {  
    Integer result = module.provideSquareStartPos();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideSquareStartPos();
  }


}
