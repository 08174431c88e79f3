package com.melnenix.injection;

import dagger.internal.Factory;

public final class CurrentPositionSubjectFactory implements Factory {
  private final SquareImageDataModule module;

  public CurrentPositionSubjectFactory(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the module's currentPositionSubject field, so all calls share one object. It is bound
   * under the name square_cur_pos.
   */
  public c.h.a_2<Integer> provide() {    
    c.h.a_2<Integer> result = module.getCurrentPositionSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<c.h.a_2<Integer>> create(SquareImageDataModule module) {    
    return new CurrentPositionSubjectFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
