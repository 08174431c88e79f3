/*
 * Dagger factory that builds a SquareUploadSelectPM. provide() pulls an AppNavigator, a
 * ToastHelper and an ActivityResultStarter from their providers and passes them, in that order, to
 * PresentationModule.provideSquareUploadSelectPM, throwing if the module returns null. get()
 * forwards to provide(), so calls through the Provider interface and direct calls follow the same
 * path.
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.SquareUploadSelectPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareUploadSelectPMFactory implements Factory {
  private final PresentationModule module;
  private final Provider<AppNavigator> repositoryProvider;
  private final Provider<ToastHelper> uploadManagerProvider;
  private final Provider<ActivityResultStarter> activityResultProvider;

  public SquareUploadSelectPMFactory(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ToastHelper> uploadManagerProvider, Provider<ActivityResultStarter> activityResultProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert activityResultProvider != null;
    this.activityResultProvider = activityResultProvider;
  }

  public SquareUploadSelectPM provide() {    
    // All three providers are read on every call, before the module method runs. The
    // ActivityResultStarter is a binding of the kind ActivityResultModule supplies, which lets the
    // presentation model start activities for a result.
    SquareUploadSelectPM result = module.provideSquareUploadSelectPM(repositoryProvider.get(), uploadManagerProvider.get(), activityResultProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SquareUploadSelectPM> create(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ToastHelper> uploadManagerProvider, Provider<ActivityResultStarter> activityResultProvider) {    
    return new SquareUploadSelectPMFactory(module, repositoryProvider, uploadManagerProvider, activityResultProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
