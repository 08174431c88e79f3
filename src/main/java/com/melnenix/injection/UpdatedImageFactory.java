/*
 * Dagger factory that returns the module's PublishSubject of ImageInfoExt and throws
 * NullPointerException if it is null.
 */
package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

public final class UpdatedImageFactory implements Factory<rx.subjects.PublishSubject<ImageInfoExt>> {
  private final UpdatedImageModule module;
  
  public UpdatedImageFactory(UpdatedImageModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public rx.subjects.PublishSubject<ImageInfoExt> get() {  
    // The module returns the subject held in its field, so every get() on one module yields the
    // same subject instance.
    rx.subjects.PublishSubject<ImageInfoExt> provided = module.provideUpdatedImageSubject();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<rx.subjects.PublishSubject<ImageInfoExt>> create(UpdatedImageModule module) {  
    return new UpdatedImageFactory(module);
  }
}
