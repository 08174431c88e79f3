/*
 * Builds LocalAlbumActionBarPM from a ResourceHelper, a BehaviorSubject<Boolean>, a LockManager
 * and an AppNavigator through provideLocalAlbumActionBarPM. It takes four of the dependency types
 * CloudAlbumActionBarPMFactory uses, in the same order, without the UploadCloudPopup. A change to
 * one of those shared bindings therefore affects both action bar models. Each get() fetches all
 * four values again and rejects a null result.
 */
package com.melnenix.injection;

import com.melnenix.ui.LockManager;
import com.melnenix.ui.pm.LocalAlbumActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class LocalAlbumActionBarPMFactory implements Factory<LocalAlbumActionBarPM> {
  private final PresentationModule module;
  private final Provider<ResourceHelper> albumStateProvider;
  /**
   * A BehaviorSubject<Boolean> replays its latest value to new subscribers. If the binding gives
   * one shared instance, this model and others taking the same type see the same current flag.
   */
  private final Provider<BehaviorSubject<Boolean>> booleanObservableProvider;
  private final Provider<LockManager> actionBarHelperProvider;
  private final Provider<AppNavigator> selectionStateProvider;

  public LocalAlbumActionBarPMFactory(PresentationModule module,
      Provider<ResourceHelper> albumStateProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider,
      Provider<LockManager> actionBarHelperProvider,
      Provider<AppNavigator> selectionStateProvider) {  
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
  }

  public static Factory<LocalAlbumActionBarPM> create(PresentationModule module,
      Provider<ResourceHelper> albumStateProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider,
      Provider<LockManager> actionBarHelperProvider,
      Provider<AppNavigator> selectionStateProvider) {  
    return new LocalAlbumActionBarPMFactory(module, albumStateProvider, booleanObservableProvider, actionBarHelperProvider, selectionStateProvider);
  }

  @Override
  public LocalAlbumActionBarPM get() {  
    // The four arguments have distinct types, so the compiler enforces this order against
    // provideLocalAlbumActionBarPM's signature.
    LocalAlbumActionBarPM result = module.provideLocalAlbumActionBarPM(albumStateProvider.get(), booleanObservableProvider.get(), actionBarHelperProvider.get(), selectionStateProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
