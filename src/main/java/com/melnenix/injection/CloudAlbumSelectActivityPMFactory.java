/*
 * Supplies CloudAlbumSelecActivityPM from the no-argument provideCloudAlbumSelecActivityPM, so
 * this factory depends only on the PresentationModule it was given.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.CloudAlbumSelecActivityPM;

import dagger.internal.Factory;

public final class CloudAlbumSelectActivityPMFactory implements Factory<CloudAlbumSelecActivityPM> {
  private final PresentationModule module;

  public CloudAlbumSelectActivityPMFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<CloudAlbumSelecActivityPM> create(PresentationModule module) {  
    return new CloudAlbumSelectActivityPMFactory(module);
  }

  @Override
  public CloudAlbumSelecActivityPM get() {  
    CloudAlbumSelecActivityPM result = module.provideCloudAlbumSelecActivityPM();
    // Null from the module method is turned into NullPointerException instead of being returned.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
