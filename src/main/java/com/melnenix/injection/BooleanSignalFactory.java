/*
 * Dagger factory handing out the rx BehaviorSubject of Boolean from AppModule.provideLockSubject.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class BooleanSignalFactory implements Factory<rx.subjects.BehaviorSubject<Boolean>> {  
  private final AppModule module;

  public BooleanSignalFactory(AppModule module) {  
    // Checked only when assertions are enabled; a null module otherwise fails later, at get().
    assert module != null;
    this.module = module;
  }

  public static Factory<rx.subjects.BehaviorSubject<Boolean>> create(AppModule module) {  
    return new BooleanSignalFactory(module);
  }

  /**
   * Returns provideLockSubject's rx.subjects.BehaviorSubject of Boolean; takes no dependencies, and a null result
   * throws NullPointerException.
   */
  @Override
  public rx.subjects.BehaviorSubject<Boolean> get() {  
    // The module method runs on every get(); whether callers share one subject depends on it, not
    // on this factory.
    rx.subjects.BehaviorSubject<Boolean> result = module.provideLockSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
