/*
 * Dagger factory that passes along the DisplayImageOptions from SquareImageModule; get() forwards
 * to provide().
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import dagger.internal.Factory;

public final class DisplayImageOptionsFactory implements Factory {
  private final SquareImageModule module;

  public DisplayImageOptionsFactory(SquareImageModule module) {  
    assert module != null;
    this.module = module;
  }

  public DisplayImageOptions provide() {    
    // No null check is done, so a null from the module reaches the caller unchanged.
    DisplayImageOptions result = module.getDisplayImageOptions();
    return result;
  }

  public static Factory<DisplayImageOptions> create(SquareImageModule module) {    
    return new DisplayImageOptionsFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
