package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

public final class UpdatedImageFactory implements Factory<c.h.b_2<ImageInfoExt>> {
  private final UpdatedImageModule module;
  
  public UpdatedImageFactory(UpdatedImageModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * Repeated calls return whatever the module's field holds at the time. A null field throws here
   * instead of being injected.
   */
  @Override
  public c.h.b_2<ImageInfoExt> get() {  
    c.h.b_2<ImageInfoExt> provided = module.provideUpdatedImageSubject();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<c.h.b_2<ImageInfoExt>> create(UpdatedImageModule module) {  
    return new UpdatedImageFactory(module);
  }
}
