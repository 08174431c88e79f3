/*
 * Builds a CloudAlbumActivityPM from an UploadCloudPopup, a CloudAlbumActivityActionBarPM and an
 * UploadCatalogPopupWindowPrensentationModel through provideCloudAlbumActivityPM. The action bar
 * model arrives through its own provider, so each get() may also build that model, depending on
 * how it is bound.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumActivityPM;
import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudAlbumActivityPMFactory implements Factory<CloudAlbumActivityPM> {
  private final PresentationModule module;
  private final Provider<UploadCloudPopup> cloudAlbumRepositoryProvider;
  private final Provider<CloudAlbumActivityActionBarPM> actionBarPMProvider;
  private final Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPMProvider;

  public CloudAlbumActivityPMFactory(PresentationModule module,
      Provider<UploadCloudPopup> cloudAlbumRepositoryProvider,
      Provider<CloudAlbumActivityActionBarPM> actionBarPMProvider,
      Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPMProvider) {  
    assert module != null;
    this.module = module;
    assert cloudAlbumRepositoryProvider != null;
    this.cloudAlbumRepositoryProvider = cloudAlbumRepositoryProvider;
    assert actionBarPMProvider != null;
    this.actionBarPMProvider = actionBarPMProvider;
    assert uploadCatalogPMProvider != null;
    this.uploadCatalogPMProvider = uploadCatalogPMProvider;
  }

  public static Factory<CloudAlbumActivityPM> create(PresentationModule module,
      Provider<UploadCloudPopup> cloudAlbumRepositoryProvider,
      Provider<CloudAlbumActivityActionBarPM> actionBarPMProvider,
      Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPMProvider) {  
    return new CloudAlbumActivityPMFactory(module, cloudAlbumRepositoryProvider, actionBarPMProvider, uploadCatalogPMProvider);
  }

  @Override
  public CloudAlbumActivityPM get() {  
    // cloudAlbumRepositoryProvider is called twice, once for the first argument and once for the
    // fourth. Whether both get the same UploadCloudPopup depends on that binding's scope; an
    // unscoped binding may produce two separate instances.
    CloudAlbumActivityPM result = module.provideCloudAlbumActivityPM(cloudAlbumRepositoryProvider.get(), actionBarPMProvider.get(), uploadCatalogPMProvider.get(), cloudAlbumRepositoryProvider.get());
    // Null from provideCloudAlbumActivityPM is rethrown as NullPointerException rather than passed
    // on to the caller.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
