/*
 * Dagger factory that exposes the current-position BehaviorSubject from SquareImageDataModule. The
 * module keeps one subject in a field, so every provide() call on the same module returns that
 * same subject.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class CurrentPositionSubjectFactory implements Factory {
  private final SquareImageDataModule module;

  public CurrentPositionSubjectFactory(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  public rx.subjects.BehaviorSubject<Integer> provide() {    
    // A null result throws at once, instead of leaving consumers without a subject.
    rx.subjects.BehaviorSubject<Integer> result = module.getCurrentPositionSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<rx.subjects.BehaviorSubject<Integer>> create(SquareImageDataModule module) {    
    return new CurrentPositionSubjectFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
