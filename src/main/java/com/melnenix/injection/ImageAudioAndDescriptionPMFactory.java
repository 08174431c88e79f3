/*
 * Builds ImageAudioAndDescriptionPM from a BehaviorSubject<PhotoSource> and a PlayerService. Both
 * are fetched fresh from their providers on every get() and passed to
 * provideImageAudioAndDescriptionPM. CloudAlbumViewerActivityPMFactory takes a provider of this
 * model type, so building the viewer model may run this factory as well.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class ImageAudioAndDescriptionPMFactory implements Factory<ImageAudioAndDescriptionPM> {
  private final PresentationModule module;
  /**
   * A BehaviorSubject replays its latest PhotoSource to each new subscriber, so a subscriber
   * joining after an emission can still see the current source.
   */
  private final Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider;
  private final Provider<PlayerService> imageInfoControlProvider;

  public ImageAudioAndDescriptionPMFactory(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<PlayerService> imageInfoControlProvider) {  
    assert module != null;
    this.module = module;
    assert imageEditEventObservableProvider != null;
    this.imageEditEventObservableProvider = imageEditEventObservableProvider;
    assert imageInfoControlProvider != null;
    this.imageInfoControlProvider = imageInfoControlProvider;
  }

  public static Factory<ImageAudioAndDescriptionPM> create(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<PlayerService> imageInfoControlProvider) {  
    return new ImageAudioAndDescriptionPMFactory(module, imageEditEventObservableProvider, imageInfoControlProvider);
  }

  @Override
  public ImageAudioAndDescriptionPM get() {  
    // A null from the module method becomes NullPointerException instead of a null model.
    ImageAudioAndDescriptionPM result = module.provideImageAudioAndDescriptionPM(imageEditEventObservableProvider.get(), imageInfoControlProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
