package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

public final class SquareImageSubjectFactory implements Factory {
  private final SquareImageDataModule module;

  public SquareImageSubjectFactory(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Returns the module's squareImageSubject field, so every call on one module yields the same
   * object. A null field throws.
   */
  public c.h.a_2<SquareImage> provide() {    
    c.h.a_2<SquareImage> result = module.getSquareImageSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<c.h.a_2<SquareImage>> create(SquareImageDataModule module) {    
    return new SquareImageSubjectFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
