/*
 * Dagger factory that returns the DisplayImageOptions from SquareImageDetailModule; get() forwards
 * to provide().
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import dagger.internal.Factory;

public final class DetailDisplayImageOptionsFactory implements Factory {
  private final SquareImageDetailModule module;

  public DetailDisplayImageOptionsFactory(SquareImageDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  public DisplayImageOptions provide() {    
    // Unlike most factories here, this one has no null check, so whatever the module returns, null
    // included, goes straight to the caller.
    DisplayImageOptions result = module.getDisplayImageOptions();
    return result;
  }

  public static Factory<DisplayImageOptions> create(SquareImageDetailModule module) {    
    return new DetailDisplayImageOptionsFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
