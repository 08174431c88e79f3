/*
 * Dagger factory that delegates to SquareImagesModule.provideSquareImagesSubject. That method
 * returns a field set in the module's constructor, so every get() on a factory built over one
 * module yields the same BehaviorSubject, even without a scope.
 */
package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

import java.util.List;

public final class SquareImagesSubjectFactory implements Factory {
  private final SquareImagesModule module;

  public SquareImagesSubjectFactory(SquareImagesModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<rx.subjects.BehaviorSubject<List<SquareImage>>> create(SquareImagesModule module) {  
    return new SquareImagesSubjectFactory(module);
  }

  public rx.subjects.BehaviorSubject<List<SquareImage>> provideSquareImagesSubject() {  
    rx.subjects.BehaviorSubject<List<SquareImage>> result = module.provideSquareImagesSubject();
    // A null result is rejected here, before any subscriber receives it.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideSquareImagesSubject();
  }


}
