package com.melnenix.injection;

import c.h.b_2;

import dagger.internal.Factory;

/**
 * Supplies the b_2<Integer> from provideDismissByHandSubject. It takes no other dependencies and
 * caches nothing between get() calls.
 */
public final class IntegerObservableFactory implements Factory<b_2<Integer>> {
  private final ControlModule2 module;

  public IntegerObservableFactory(ControlModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override public b_2<Integer> get() {
    b_2<Integer> result = module.provideDismissByHandSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<b_2<Integer>> newFactory(ControlModule2 module) {
    return new IntegerObservableFactory(module);
  }
}
