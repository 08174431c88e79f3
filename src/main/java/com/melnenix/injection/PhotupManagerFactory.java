/*
 * Dagger factory that gets a PhotoGridAdapter from PresentationModule.provideImageUploader and
 * hands it out, throwing if the module yields null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class PhotupManagerFactory implements Factory {
  private final PresentationModule module;

  public PhotupManagerFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public uk.co.senab.photup.adapter.PhotoGridAdapter provide() {    
    // Each call goes back to the module, and the factory keeps no instance, so any reuse comes
    // from the module or from component scoping.
    uk.co.senab.photup.adapter.PhotoGridAdapter result = module.provideImageUploader();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<uk.co.senab.photup.adapter.PhotoGridAdapter> create(PresentationModule module) {    
    return new PhotupManagerFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }

}
