/*
 * Dagger factory that returns the SquareImage stored in SquareImageModule and refuses null; get()
 * forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

public final class SquareImageFactory implements Factory {
  private final SquareImageModule module;

  public SquareImageFactory(SquareImageModule module) {  
    assert module != null;
    this.module = module;
  }

  public SquareImage provide() {    
    SquareImage result = module.getSquareImage();
    // A module created with a null image makes every injection of SquareImage fail here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SquareImage> create(SquareImageModule module) {    
    return new SquareImageFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
