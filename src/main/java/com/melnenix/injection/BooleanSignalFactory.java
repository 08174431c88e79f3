package com.melnenix.injection;

import dagger.internal.Factory;

public final class BooleanSignalFactory implements Factory<c.h.a_2<Boolean>> {  
  private final AppModule module;

  public BooleanSignalFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<c.h.a_2<Boolean>> create(AppModule module) {  
    return new BooleanSignalFactory(module);
  }

  /**
   * Returns provideLockSubject's c.h.a_2 of Boolean; takes no dependencies, and a null result
   * throws NullPointerException.
   */
  @Override
  public c.h.a_2<Boolean> get() {  
    c.h.a_2<Boolean> result = module.provideLockSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
