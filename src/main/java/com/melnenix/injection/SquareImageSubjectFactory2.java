/*
 * Dagger factory that returns the PublishSubject of SquareImage held by SquareImageDataModule,
 * obtained through its getUpdatedImageSubject method.
 */
package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

public final class SquareImageSubjectFactory2 implements Factory {
  private final SquareImageDataModule module;

  public SquareImageSubjectFactory2(SquareImageDataModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<rx.subjects.PublishSubject<SquareImage>> create(SquareImageDataModule module) {  
    return new SquareImageSubjectFactory2(module);
  }

  public rx.subjects.PublishSubject<SquareImage> provideSquareImageSubject() {  
    // The module method runs on every get(), so whether callers share one subject depends on that
    // method.
    rx.subjects.PublishSubject<SquareImage> result = module.getUpdatedImageSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideSquareImageSubject();
  }
}
