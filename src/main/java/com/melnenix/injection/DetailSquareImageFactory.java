/*
 * Dagger factory that hands out the SquareImage that SquareImageDetailModule received in its
 * constructor, so the detail screen is injected with that one image.
 */
package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

public final class DetailSquareImageFactory implements Factory {
  private final SquareImageDetailModule module;

  public DetailSquareImageFactory(SquareImageDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  public SquareImage provide() {    
    SquareImage result = module.getSquareImage();
    // A module built with a null image makes every provide() call throw here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SquareImage> create(SquareImageDetailModule module) {    
    return new DetailSquareImageFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
