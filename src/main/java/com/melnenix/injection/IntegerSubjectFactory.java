/*
 * Supplies the PublishSubject<Integer> returned by PresentationModule.provideChangePageSubject,
 * which takes no inputs, and throws NullPointerException if the module returns null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class IntegerSubjectFactory
    implements Factory<rx.subjects.PublishSubject<Integer>> {
  private final PresentationModule module;

  public IntegerSubjectFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public rx.subjects.PublishSubject<Integer> get() {  
    // Nothing is cached here, so whether callers share one subject depends only on what
    // provideChangePageSubject returns each time.
    rx.subjects.PublishSubject<Integer> result = module.provideChangePageSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<rx.subjects.PublishSubject<Integer>> create(PresentationModule module) {  
    return new IntegerSubjectFactory(module);
  }
}
