/*
 * Builds DescriptionEditPM from a BehaviorSubject<PhotoSource>, a WebService, a ResourceHelper, a
 * DataProvider and an ImageActions. The constructor and create() only record the module and
 * providers after the assert checks. get() asks each provider for a value, passes them to
 * provideDescriptionEditPM and refuses a null result. DescriptionEditPopupWindowFactory takes a
 * Provider<DescriptionEditPM>, so a popup built there may receive a model from this factory,
 * depending on the binding.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class DescriptionEditPMFactory implements Factory<DescriptionEditPM> {
  private final PresentationModule module;
  /**
   * The same BehaviorSubject<PhotoSource> type is also requested by
   * CloudAlbumViewerActivityPMFactory and ImageAudioAndDescriptionPMFactory. Events pushed on it
   * reach this model from those places only if the binding supplies one shared instance.
   */
  private final Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider;
  private final Provider<WebService> webServiceProvider;
  private final Provider<ResourceHelper> albumStateProvider;
  private final Provider<DataProvider> pictureRepositoryProvider;
  private final Provider<ImageActions> descriptionRepositoryProvider;

  public DescriptionEditPMFactory(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<WebService> webServiceProvider,
      Provider<ResourceHelper> albumStateProvider,
      Provider<DataProvider> pictureRepositoryProvider,
      Provider<ImageActions> descriptionRepositoryProvider) {  
    // Assertions are active only when enabled at runtime. Otherwise a null provider passes through
    // and throws NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert imageEditEventObservableProvider != null;
    this.imageEditEventObservableProvider = imageEditEventObservableProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert albumStateProvider != null;
    this.albumStateProvider = albumStateProvider;
    assert pictureRepositoryProvider != null;
    this.pictureRepositoryProvider = pictureRepositoryProvider;
    assert descriptionRepositoryProvider != null;
    this.descriptionRepositoryProvider = descriptionRepositoryProvider;
  }

  public static Factory<DescriptionEditPM> create(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<WebService> webServiceProvider,
      Provider<ResourceHelper> albumStateProvider,
      Provider<DataProvider> pictureRepositoryProvider,
      Provider<ImageActions> descriptionRepositoryProvider) {  
    return new DescriptionEditPMFactory(module, imageEditEventObservableProvider, webServiceProvider, albumStateProvider, pictureRepositoryProvider, descriptionRepositoryProvider);
  }

  @Override
  public DescriptionEditPM get() {  
    // Arguments are resolved left to right and must follow provideDescriptionEditPM's parameter
    // order: photo-source subject, WebService, ResourceHelper, DataProvider,
    // ImageActions. Every get() resolves all five again.
    DescriptionEditPM result = module.provideDescriptionEditPM(imageEditEventObservableProvider.get(), webServiceProvider.get(), albumStateProvider.get(), pictureRepositoryProvider.get(), descriptionRepositoryProvider.get());
    // A null model from provideDescriptionEditPM is converted to NullPointerException, so
    // injection fails immediately rather than handing null onward.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
