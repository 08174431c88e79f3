package com.melnenix.injection;

import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterProvider implements Factory<AudioDescriptionEditEnterPM> {
  private final PresentationModule module;
  private final Provider<AppNavigator> appNavigatorProvider;

  public EnterProvider(PresentationModule module, Provider<AppNavigator> appNavigatorProvider) {
    assert module != null;
    this.module = module;
    assert appNavigatorProvider != null;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  @Override
  public AudioDescriptionEditEnterPM get() {
    AudioDescriptionEditEnterPM result = module.provideAudioDescriptionEditEnterPM(appNavigatorProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AudioDescriptionEditEnterPM> create(PresentationModule module, Provider<AppNavigator> appNavigatorProvider) {
    return new EnterProvider(module, appNavigatorProvider);
  }
}
