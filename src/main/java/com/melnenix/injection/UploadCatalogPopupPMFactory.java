/*
 * Dagger factory that builds the UploadCatalogPopupWindowPrensentationModel. provide() gathers an
 * Activity, an AppNavigator and a ToastHelper from their providers and passes them, in that order,
 * to PresentationModule.provideUploadCatalogPM, throwing if null comes back. get() forwards to
 * provide().
 */
package com.melnenix.injection;

import android.app.Activity;

import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadCatalogPopupPMFactory implements Factory {
  private final PresentationModule module;
  /**
   * The Activity provider is read on each call, so the model is tied to whichever Activity that
   * provider yields at that moment.
   */
  private final Provider<Activity> activityProvider;
  private final Provider<AppNavigator> repositoryProvider;
  private final Provider<ToastHelper> uploadManagerProvider;

  public UploadCatalogPopupPMFactory(PresentationModule module, Provider<Activity> activityProvider, Provider<AppNavigator> repositoryProvider, Provider<ToastHelper> uploadManagerProvider) {  
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
  }

  public UploadCatalogPopupWindowPrensentationModel provide() {    
    // UploadCatalogPopupWindowFactory takes a provider of this same model type, so it can use the
    // model built here when it creates the popup window.
    UploadCatalogPopupWindowPrensentationModel result = module.provideUploadCatalogPM(activityProvider.get(), repositoryProvider.get(), uploadManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<UploadCatalogPopupWindowPrensentationModel> create(PresentationModule module, Provider<Activity> activityProvider, Provider<AppNavigator> repositoryProvider, Provider<ToastHelper> uploadManagerProvider) {    
    return new UploadCatalogPopupPMFactory(module, activityProvider, repositoryProvider, uploadManagerProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
