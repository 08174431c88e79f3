/*
 * Assembles CloudAlbumViewerActivityPM from sixteen providers. They supply a
 * BehaviorSubject<PhotoSource>, seven PM objects, a WebService, a BitmapCache, an ImageActions,
 * three PublishSubject<Integer> counters, an AppNavigator and a PopupWindowManager. The
 * constructor and create() only store them. get() takes one value from each, in declaration order,
 * and hands them to provideCloudAlbumViewerActivityPM. Some of those models, such as
 * DescriptionEditPM, CancelPM and ImageAudioAndDescriptionPM, have their own factories in this
 * package, so one get() may build them and their dependencies too, depending on the bindings.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.ui.pm.CloudAlbumViewerActivityPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

public final class CloudAlbumViewerActivityPMFactory implements Factory<CloudAlbumViewerActivityPM> {
  private final PresentationModule module;
  /**
   * The same BehaviorSubject<PhotoSource> type feeds other factories too; whether they share one instance
   * depends on how it is bound.
   */
  private final Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider;
  /**
   * This PM is built from the same BehaviorSubject<PhotoSource> type this class also receives.
   * Whether the viewer model and this child see one subject depends on that binding.
   */
  private final Provider<ImageAudioAndDescriptionPM> imageAudioAndDescriptionPMProvider;
  private final Provider<AudioEditPM> audioEditPMProvider;
  private final Provider<DescriptionEditPM> descriptionEditPMProvider;
  private final Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider;
  private final Provider<CancelPM> cancelPMProvider;
  private final Provider<MorePM> morePMProvider;
  private final Provider<SetRatingOperationBarPM> setRatingOperationBarPMProvider;
  private final Provider<WebService> webServiceProvider;
  /**
   * This is the only dependency written with a fully qualified type name. The type
   * uk.co.senab.cache.BitmapCache, not the field name, selects the binding.
   */
  private final Provider<uk.co.senab.cache.BitmapCache> photoAttacherProvider;
  private final Provider<ImageActions> descriptionRepositoryProvider;
  /**
   * The three counter providers share the type PublishSubject<Integer>, so the compiler cannot catch
   * a mix-up; they must stay in first, second, third order here, in the constructor, in create()
   * and in the call below.
   */
  private final Provider<PublishSubject<Integer>> firstCounterProvider;
  private final Provider<PublishSubject<Integer>> secondCounterProvider;
  private final Provider<PublishSubject<Integer>> thirdCounterProvider;
  /**
   * The AppNavigator type is also requested by the action bar factories in this package. Whether
   * the viewer and those action bars share one instance depends on the binding's scope.
   */
  private final Provider<AppNavigator> selectionStateProvider;
  private final Provider<PopupWindowManager> ratingRepositoryProvider;

  public CloudAlbumViewerActivityPMFactory(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<ImageAudioAndDescriptionPM> imageAudioAndDescriptionPMProvider,
      Provider<AudioEditPM> audioEditPMProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider,
      Provider<CancelPM> cancelPMProvider,
      Provider<MorePM> morePMProvider,
      Provider<SetRatingOperationBarPM> setRatingOperationBarPMProvider,
      Provider<WebService> webServiceProvider,
      Provider<uk.co.senab.cache.BitmapCache> photoAttacherProvider,
      Provider<ImageActions> descriptionRepositoryProvider,
      Provider<PublishSubject<Integer>> firstCounterProvider,
      Provider<PublishSubject<Integer>> secondCounterProvider,
      Provider<PublishSubject<Integer>> thirdCounterProvider,
      Provider<AppNavigator> selectionStateProvider,
      Provider<PopupWindowManager> ratingRepositoryProvider) {  
    // These asserts take effect only with Java assertions enabled. Without them a null provider is
    // stored and fails on its first use in get().
    assert module != null;
    this.module = module;
    assert imageEditEventObservableProvider != null;
    this.imageEditEventObservableProvider = imageEditEventObservableProvider;
    assert imageAudioAndDescriptionPMProvider != null;
    this.imageAudioAndDescriptionPMProvider = imageAudioAndDescriptionPMProvider;
    assert audioEditPMProvider != null;
    this.audioEditPMProvider = audioEditPMProvider;
    assert descriptionEditPMProvider != null;
    this.descriptionEditPMProvider = descriptionEditPMProvider;
    assert audioDescriptionEditEnterPMProvider != null;
    this.audioDescriptionEditEnterPMProvider = audioDescriptionEditEnterPMProvider;
    assert cancelPMProvider != null;
    this.cancelPMProvider = cancelPMProvider;
    assert morePMProvider != null;
    this.morePMProvider = morePMProvider;
    assert setRatingOperationBarPMProvider != null;
    this.setRatingOperationBarPMProvider = setRatingOperationBarPMProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert photoAttacherProvider != null;
    this.photoAttacherProvider = photoAttacherProvider;
    assert descriptionRepositoryProvider != null;
    this.descriptionRepositoryProvider = descriptionRepositoryProvider;
    assert firstCounterProvider != null;
    this.firstCounterProvider = firstCounterProvider;
    assert secondCounterProvider != null;
    this.secondCounterProvider = secondCounterProvider;
    assert thirdCounterProvider != null;
    this.thirdCounterProvider = thirdCounterProvider;
    assert selectionStateProvider != null;
    this.selectionStateProvider = selectionStateProvider;
    assert ratingRepositoryProvider != null;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * create() forwards its arguments to the constructor by position, so its parameter order must
   * match the constructor's exactly. The three same-typed counter providers would be swapped
   * silently.
   */
  public static Factory<CloudAlbumViewerActivityPM> create(PresentationModule module,
      Provider<BehaviorSubject<PhotoSource>> imageEditEventObservableProvider,
      Provider<ImageAudioAndDescriptionPM> imageAudioAndDescriptionPMProvider,
      Provider<AudioEditPM> audioEditPMProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider,
      Provider<CancelPM> cancelPMProvider,
      Provider<MorePM> morePMProvider,
      Provider<SetRatingOperationBarPM> setRatingOperationBarPMProvider,
      Provider<WebService> webServiceProvider,
      Provider<uk.co.senab.cache.BitmapCache> photoAttacherProvider,
      Provider<ImageActions> descriptionRepositoryProvider,
      Provider<PublishSubject<Integer>> firstCounterProvider,
      Provider<PublishSubject<Integer>> secondCounterProvider,
      Provider<PublishSubject<Integer>> thirdCounterProvider,
      Provider<AppNavigator> selectionStateProvider,
      Provider<PopupWindowManager> ratingRepositoryProvider) {  
    return new CloudAlbumViewerActivityPMFactory(module, imageEditEventObservableProvider, imageAudioAndDescriptionPMProvider, audioEditPMProvider, descriptionEditPMProvider, audioDescriptionEditEnterPMProvider, cancelPMProvider, morePMProvider, setRatingOperationBarPMProvider, webServiceProvider, photoAttacherProvider, descriptionRepositoryProvider, firstCounterProvider, secondCounterProvider, thirdCounterProvider, selectionStateProvider, ratingRepositoryProvider);
  }

  @Override
  public CloudAlbumViewerActivityPM get() {  
    // Each get() asks all sixteen providers again. With unscoped bindings, a second call yields a
    // viewer model wired to fresh child models rather than shared ones. An exception thrown by any
    // provider leaves get() before provideCloudAlbumViewerActivityPM runs.
    CloudAlbumViewerActivityPM result = module.provideCloudAlbumViewerActivityPM(imageEditEventObservableProvider.get(), imageAudioAndDescriptionPMProvider.get(), audioEditPMProvider.get(), descriptionEditPMProvider.get(), audioDescriptionEditEnterPMProvider.get(), cancelPMProvider.get(), morePMProvider.get(), setRatingOperationBarPMProvider.get(), webServiceProvider.get(), photoAttacherProvider.get(), descriptionRepositoryProvider.get(), firstCounterProvider.get(), secondCounterProvider.get(), thirdCounterProvider.get(), selectionStateProvider.get(), ratingRepositoryProvider.get());
    // A null from provideCloudAlbumViewerActivityPM becomes NullPointerException, so callers never
    // receive a null viewer model.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
