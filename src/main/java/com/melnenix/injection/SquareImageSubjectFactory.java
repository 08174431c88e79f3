/*
 * Dagger factory that exposes the BehaviorSubject of SquareImage from SquareImageDataModule and
 * refuses null. The module keeps that subject in a field, so every call on one module returns the
 * same subject.
 */
package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

public final class SquareImageSubjectFactory implements Factory {
  private final SquareImageDataModule module;

  public SquareImageSubjectFactory(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  public rx.subjects.BehaviorSubject<SquareImage> provide() {    
    // Because this is a BehaviorSubject, it replays the last emitted image to each new subscriber.
    rx.subjects.BehaviorSubject<SquareImage> result = module.getSquareImageSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<rx.subjects.BehaviorSubject<SquareImage>> create(SquareImageDataModule module) {    
    return new SquareImageSubjectFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
