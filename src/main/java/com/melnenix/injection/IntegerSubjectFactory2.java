/*
 * Dagger factory for the integer PublishSubject that PresentationModule.provideViewPagerTapSubject
 * returns. It refuses null, and get() forwards to provide().
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class IntegerSubjectFactory2 implements Factory {
  private final PresentationModule module;

  public IntegerSubjectFactory2(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public rx.subjects.PublishSubject<Integer> provide() {    
    // This factory caches nothing itself, so whether callers share one subject depends on what
    // that module method returns on each call.
    rx.subjects.PublishSubject<Integer> result = module.provideViewPagerTapSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<rx.subjects.PublishSubject<Integer>> create(PresentationModule module) {    
    return new IntegerSubjectFactory2(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
