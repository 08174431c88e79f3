/*
 * Supplies EmptyPM from the no-argument provideEmptyPM on every get(). It relies on the module for
 * any reuse of instances and throws NullPointerException rather than returning null.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.EmptyPM;

import dagger.internal.Factory;

public final class EmptyPMFactory implements Factory<EmptyPM> {
  private final PresentationModule module;

  public EmptyPMFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<EmptyPM> create(PresentationModule module) {  
    return new EmptyPMFactory(module);
  }

  @Override
  public EmptyPM get() {  
    EmptyPM result = module.provideEmptyPM();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
