package com.melnenix.injection;

import dagger.internal.Factory;

/**
 * Needs nothing but the module. Each get() calls provideChangePageSubject again and rejects a null
 * result.
 */
public final class IntegerSubjectFactory
    implements Factory<reactive.subjects.EventSubject<Integer>> {
  private final PresentationModule module;

  public IntegerSubjectFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public reactive.subjects.EventSubject<Integer> get() {  
    reactive.subjects.EventSubject<Integer> result = module.provideChangePageSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<reactive.subjects.EventSubject<Integer>> create(PresentationModule module) {  
    return new IntegerSubjectFactory(module);
  }
}
