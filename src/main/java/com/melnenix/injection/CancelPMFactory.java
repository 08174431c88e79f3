/*
 * Supplies CancelPM by calling the no-argument provideCancelPM on each get(), with no caching of
 * its own. A null result becomes a NullPointerException instead of being returned.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.CancelPM;

import dagger.internal.Factory;

public final class CancelPMFactory implements Factory<CancelPM> {
  private final PresentationModule module;

  public CancelPMFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<CancelPM> create(PresentationModule module) {  
    return new CancelPMFactory(module);
  }

  @Override
  public CancelPM get() {  
    CancelPM result = module.provideCancelPM();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
