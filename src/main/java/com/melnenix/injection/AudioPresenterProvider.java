package com.melnenix.injection;

import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class AudioPresenterProvider implements Factory<AudioEditPM> {
  private final PresentationModule module;
  private final Provider<BehaviorSubject<PhotoSource>> actionSubjectProvider;
  private final Provider<PlayerService> playerServiceProvider;
  private final Provider<WebService> webServiceProvider;
  private final Provider<ResourceHelper> resourceHelperProvider;
  private final Provider<DataProvider> dataProvider;
  private final Provider<ImageActions> imageActionsProvider;

  public AudioPresenterProvider(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> actionSubjectProvider,
      Provider<PlayerService> playerServiceProvider, Provider<WebService> webServiceProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<DataProvider> dataProvider,
      Provider<ImageActions> imageActionsProvider) {
    assert module != null;
    this.module = module;
    assert actionSubjectProvider != null;
    this.actionSubjectProvider = actionSubjectProvider;
    assert playerServiceProvider != null;
    this.playerServiceProvider = playerServiceProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert resourceHelperProvider != null;
    this.resourceHelperProvider = resourceHelperProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert imageActionsProvider != null;
    this.imageActionsProvider = imageActionsProvider;
  }

  @Override
  public AudioEditPM get() {
    AudioEditPM result = module.provideAudioEditPM(actionSubjectProvider.get(), playerServiceProvider.get(),
        webServiceProvider.get(), resourceHelperProvider.get(), dataProvider.get(), imageActionsProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<AudioEditPM> create(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> actionSubjectProvider,
      Provider<PlayerService> playerServiceProvider, Provider<WebService> webServiceProvider,
      Provider<ResourceHelper> resourceHelperProvider, Provider<DataProvider> dataProvider,
      Provider<ImageActions> imageActionsProvider) {
    return new AudioPresenterProvider(module, actionSubjectProvider, playerServiceProvider,
        webServiceProvider, resourceHelperProvider, dataProvider, imageActionsProvider);
  }
}
