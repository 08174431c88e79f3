/*
 * Builds LocalAlbumGridActivityActionBarPM from an AppNavigator and a ResourceHelper through
 * provideLocalAlbumGridActivityActionBarPM, fetching both again on each get(). It has the same
 * shape as CloudAlbumGridActionBarPMFactory, differing only in the result type and module method.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.LocalAlbumGridActivityActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalAlbumGridActionBarPMFactory implements Factory<LocalAlbumGridActivityActionBarPM> {
  private final PresentationModule module;
  private final Provider<AppNavigator> selectionStateProvider;
  private final Provider<ResourceHelper> albumStateProvider;

  public LocalAlbumGridActionBarPMFactory(PresentationModule module,
      Provider<AppNavigator> selectionStateProvider,
      Provider<ResourceHelper> albumStateProvider) {  
    assert module != null;
    this.module = module;
    assert selectionStateProvider != null;
    this.selectionStateProvider = selectionStateProvider;
    assert albumStateProvider != null;
    this.albumStateProvider = albumStateProvider;
  }

  public static Factory<LocalAlbumGridActivityActionBarPM> create(PresentationModule module,
      Provider<AppNavigator> selectionStateProvider,
      Provider<ResourceHelper> albumStateProvider) {  
    return new LocalAlbumGridActionBarPMFactory(module, selectionStateProvider, albumStateProvider);
  }

  @Override
  public LocalAlbumGridActivityActionBarPM get() {  
    LocalAlbumGridActivityActionBarPM result = module.provideLocalAlbumGridActivityActionBarPM(selectionStateProvider.get(), albumStateProvider.get());
    // A null from provideLocalAlbumGridActivityActionBarPM becomes NullPointerException, so
    // injection fails at once rather than handing a null model to a caller.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
