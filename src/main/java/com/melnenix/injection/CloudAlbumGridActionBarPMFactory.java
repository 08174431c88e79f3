/*
 * Builds a CloudAlbumGridActivityActionBarPM by passing an AppNavigator and a ResourceHelper to
 * provideCloudAlbumGridActivityActionBarPM. Both are fetched from their providers again on every
 * get(), and a null result is rejected with NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.CloudAlbumGridActivityActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudAlbumGridActionBarPMFactory implements Factory<CloudAlbumGridActivityActionBarPM> {
  private final PresentationModule module;
  private final Provider<AppNavigator> selectionStateProvider;
  private final Provider<ResourceHelper> albumStateProvider;

  public CloudAlbumGridActionBarPMFactory(PresentationModule module,
      Provider<AppNavigator> selectionStateProvider,
      Provider<ResourceHelper> albumStateProvider) {  
    assert module != null;
    this.module = module;
    assert selectionStateProvider != null;
    this.selectionStateProvider = selectionStateProvider;
    assert albumStateProvider != null;
    this.albumStateProvider = albumStateProvider;
  }

  public static Factory<CloudAlbumGridActivityActionBarPM> create(PresentationModule module,
      Provider<AppNavigator> selectionStateProvider,
      Provider<ResourceHelper> albumStateProvider) {  
    return new CloudAlbumGridActionBarPMFactory(module, selectionStateProvider, albumStateProvider);
  }

  @Override
  public CloudAlbumGridActivityActionBarPM get() {  
    // The AppNavigator is fetched before the ResourceHelper. The two types differ, so swapping
    // these arguments would not compile; the order is fixed by the module method's signature.
    CloudAlbumGridActivityActionBarPM result = module.provideCloudAlbumGridActivityActionBarPM(selectionStateProvider.get(), albumStateProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
