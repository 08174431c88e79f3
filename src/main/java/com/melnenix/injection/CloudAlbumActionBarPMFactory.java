/*
 * Builds a CloudAlbumActivityActionBarPM from a ResourceHelper, a BehaviorSubject<Boolean>, a
 * LockManager, an AppNavigator and an UploadCloudPopup. create() and the constructor only store
 * the module and the providers. All the work happens in get(), which takes one value from each
 * provider and passes them to provideCloudAlbumActivityActionBarPM.
 */
package com.melnenix.injection;

import com.melnenix.ui.LockManager;
import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class CloudAlbumActionBarPMFactory implements Factory<CloudAlbumActivityActionBarPM> {
  private final PresentationModule module;
  /**
   * The type Provider<ResourceHelper> decides what is injected here. The field name plays no part
   * in the binding, so go by the generic parameter when rewiring.
   */
  private final Provider<ResourceHelper> albumStateProvider;
  private final Provider<BehaviorSubject<Boolean>> booleanObservableProvider;
  private final Provider<LockManager> actionBarHelperProvider;
  private final Provider<AppNavigator> selectionStateProvider;
  private final Provider<UploadCloudPopup> cloudAlbumRepositoryProvider;

  public CloudAlbumActionBarPMFactory(PresentationModule module,
      Provider<ResourceHelper> albumStateProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider,
      Provider<LockManager> actionBarHelperProvider,
      Provider<AppNavigator> selectionStateProvider,
      Provider<UploadCloudPopup> cloudAlbumRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert albumStateProvider != null;
    this.albumStateProvider = albumStateProvider;
    assert booleanObservableProvider != null;
    this.booleanObservableProvider = booleanObservableProvider;
    assert actionBarHelperProvider != null;
    this.actionBarHelperProvider = actionBarHelperProvider;
    assert selectionStateProvider != null;
    this.selectionStateProvider = selectionStateProvider;
    assert cloudAlbumRepositoryProvider != null;
    this.cloudAlbumRepositoryProvider = cloudAlbumRepositoryProvider;
  }

  public static Factory<CloudAlbumActivityActionBarPM> create(PresentationModule module,
      Provider<ResourceHelper> albumStateProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider,
      Provider<LockManager> actionBarHelperProvider,
      Provider<AppNavigator> selectionStateProvider,
      Provider<UploadCloudPopup> cloudAlbumRepositoryProvider) {  
    return new CloudAlbumActionBarPMFactory(module, albumStateProvider, booleanObservableProvider, actionBarHelperProvider, selectionStateProvider, cloudAlbumRepositoryProvider);
  }

  @Override
  public CloudAlbumActivityActionBarPM get() {  
    // Arguments are evaluated left to right, so the providers are called in this order. The five
    // types all differ, so the compiler checks this order against
    // provideCloudAlbumActivityActionBarPM's parameter list.
    CloudAlbumActivityActionBarPM result = module.provideCloudAlbumActivityActionBarPM(albumStateProvider.get(), booleanObservableProvider.get(), actionBarHelperProvider.get(), selectionStateProvider.get(), cloudAlbumRepositoryProvider.get());
    // A null from the module method becomes NullPointerException, so a caller of get() never
    // receives null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
