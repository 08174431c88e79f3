package com.melnenix.ui;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ImageActions;
import com.melnenix.injection.PopupWindowManager;
import com.melnenix.injection.ToastHelper;
import com.melnenix.ui.pm.CloudAlbumViewerActivityPM;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import java.util.List;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Injects ViewerActivityBase's 25 fields after the AbstractActivity members.
 */
public final class ViewerActivityBaseMembersInjector implements MembersInjector<ViewerActivityBase> {
  private final MembersInjector<AbstractActivity> supertypeInjector;
  private final Provider<SetRatingOperationBarPM> ratingPMProvider;
  private final Provider<ImageAudioAndDescriptionPM> audioDescriptionPMProvider;
  private final Provider<AudioEditPM> audioEditPMProvider;
  private final Provider<MorePM> morePMProvider;
  private final Provider<DescriptionEditPM> descriptionEditPMProvider;
  private final Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider;
  private final Provider<CancelPM> cancelPMProvider;
  private final Provider<CloudAlbumViewerActivityPM> cloudAlbumPMProvider;
  private final Provider<ImagePagerAdapter> pagerAdapterProvider;
  private final Provider<PublishSubject<Integer>> viewpagerTapSubjectProvider;
  private final Provider<PublishSubject<Integer>> backPressedSubjectProvider;
  private final Provider<Boolean> lockLazyProvider;
  private final Provider<ControlAttribute> controlDisplayAttributeLazyProvider;
  private final Provider<BehaviorSubject<ControlAttribute>> controlDisplaySubjectProvider;
  private final Provider<PublishSubject<Integer>> changePageSubjectProvider;
  private final Provider<WebService> webServiceProvider;
  private final Provider<DataProvider> dataServiceProvider;
  private final Provider<ImageActions> imageActionsProvider;
  private final Provider<ToastHelper> toastHelperProvider;
  private final Provider<BehaviorSubject<List<ImageInfoExt>>> imageListSubjectProvider;
  private final Provider<Integer> actionbarHeightProvider;
  private final Provider<Integer> ratingActionbarHeightProvider;
  private final Provider<MorePMForGroup> morePMForGroupProvider;
  private final Provider<PopupWindowManager> dataHelperProvider;
  private final Provider<SquareImageController> dataManagerProvider;

  public ViewerActivityBaseMembersInjector(MembersInjector<AbstractActivity> supertypeInjector,
      Provider<SetRatingOperationBarPM> ratingPMProvider,
      Provider<ImageAudioAndDescriptionPM> audioDescriptionPMProvider,
      Provider<AudioEditPM> audioEditPMProvider, Provider<MorePM> morePMProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider,
      Provider<CancelPM> cancelPMProvider, Provider<CloudAlbumViewerActivityPM> cloudAlbumPMProvider,
      Provider<ImagePagerAdapter> pagerAdapterProvider,
      Provider<PublishSubject<Integer>> viewpagerTapSubjectProvider,
      Provider<PublishSubject<Integer>> backPressedSubjectProvider, Provider<Boolean> lockLazyProvider,
      Provider<ControlAttribute> controlDisplayAttributeLazyProvider,
      Provider<BehaviorSubject<ControlAttribute>> controlDisplaySubjectProvider,
      Provider<PublishSubject<Integer>> changePageSubjectProvider, Provider<WebService> webServiceProvider,
      Provider<DataProvider> dataServiceProvider, Provider<ImageActions> imageActionsProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<BehaviorSubject<List<ImageInfoExt>>> imageListSubjectProvider,
      Provider<Integer> actionbarHeightProvider, Provider<Integer> ratingActionbarHeightProvider,
      Provider<MorePMForGroup> morePMForGroupProvider, Provider<PopupWindowManager> dataHelperProvider,
      Provider<SquareImageController> dataManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ratingPMProvider != null;
    this.ratingPMProvider = ratingPMProvider;
    assert audioDescriptionPMProvider != null;
    this.audioDescriptionPMProvider = audioDescriptionPMProvider;
    assert audioEditPMProvider != null;
    this.audioEditPMProvider = audioEditPMProvider;
    assert morePMProvider != null;
    this.morePMProvider = morePMProvider;
    assert descriptionEditPMProvider != null;
    this.descriptionEditPMProvider = descriptionEditPMProvider;
    assert audioDescriptionEditEnterPMProvider != null;
    this.audioDescriptionEditEnterPMProvider = audioDescriptionEditEnterPMProvider;
    assert cancelPMProvider != null;
    this.cancelPMProvider = cancelPMProvider;
    assert cloudAlbumPMProvider != null;
    this.cloudAlbumPMProvider = cloudAlbumPMProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert viewpagerTapSubjectProvider != null;
    this.viewpagerTapSubjectProvider = viewpagerTapSubjectProvider;
    assert backPressedSubjectProvider != null;
    this.backPressedSubjectProvider = backPressedSubjectProvider;
    assert lockLazyProvider != null;
    this.lockLazyProvider = lockLazyProvider;
    assert controlDisplayAttributeLazyProvider != null;
    this.controlDisplayAttributeLazyProvider = controlDisplayAttributeLazyProvider;
    assert controlDisplaySubjectProvider != null;
    this.controlDisplaySubjectProvider = controlDisplaySubjectProvider;
    assert changePageSubjectProvider != null;
    this.changePageSubjectProvider = changePageSubjectProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
    assert imageActionsProvider != null;
    this.imageActionsProvider = imageActionsProvider;
    assert toastHelperProvider != null;
    this.toastHelperProvider = toastHelperProvider;
    assert imageListSubjectProvider != null;
    this.imageListSubjectProvider = imageListSubjectProvider;
    assert actionbarHeightProvider != null;
    this.actionbarHeightProvider = actionbarHeightProvider;
    assert ratingActionbarHeightProvider != null;
    this.ratingActionbarHeightProvider = ratingActionbarHeightProvider;
    assert morePMForGroupProvider != null;
    this.morePMForGroupProvider = morePMForGroupProvider;
    assert dataHelperProvider != null;
    this.dataHelperProvider = dataHelperProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ViewerActivityBase> create(MembersInjector<AbstractActivity> supertypeInjector,
      Provider<SetRatingOperationBarPM> ratingPMProvider,
      Provider<ImageAudioAndDescriptionPM> audioDescriptionPMProvider,
      Provider<AudioEditPM> audioEditPMProvider, Provider<MorePM> morePMProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<AudioDescriptionEditEnterPM> audioDescriptionEditEnterPMProvider,
      Provider<CancelPM> cancelPMProvider, Provider<CloudAlbumViewerActivityPM> cloudAlbumPMProvider,
      Provider<ImagePagerAdapter> pagerAdapterProvider,
      Provider<PublishSubject<Integer>> viewpagerTapSubjectProvider,
      Provider<PublishSubject<Integer>> backPressedSubjectProvider, Provider<Boolean> lockLazyProvider,
      Provider<ControlAttribute> controlDisplayAttributeLazyProvider,
      Provider<BehaviorSubject<ControlAttribute>> controlDisplaySubjectProvider,
      Provider<PublishSubject<Integer>> changePageSubjectProvider, Provider<WebService> webServiceProvider,
      Provider<DataProvider> dataServiceProvider, Provider<ImageActions> imageActionsProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<BehaviorSubject<List<ImageInfoExt>>> imageListSubjectProvider,
      Provider<Integer> actionbarHeightProvider, Provider<Integer> ratingActionbarHeightProvider,
      Provider<MorePMForGroup> morePMForGroupProvider, Provider<PopupWindowManager> dataHelperProvider,
      Provider<SquareImageController> dataManagerProvider) {
    return new ViewerActivityBaseMembersInjector(supertypeInjector, ratingPMProvider,
        audioDescriptionPMProvider, audioEditPMProvider, morePMProvider, descriptionEditPMProvider,
        audioDescriptionEditEnterPMProvider, cancelPMProvider, cloudAlbumPMProvider, pagerAdapterProvider,
        viewpagerTapSubjectProvider, backPressedSubjectProvider, lockLazyProvider,
        controlDisplayAttributeLazyProvider, controlDisplaySubjectProvider, changePageSubjectProvider,
        webServiceProvider, dataServiceProvider, imageActionsProvider, toastHelperProvider,
        imageListSubjectProvider, actionbarHeightProvider, ratingActionbarHeightProvider,
        morePMForGroupProvider, dataHelperProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ViewerActivityBase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.ratingPM = ratingPMProvider.get();
    instance.audioDescriptionPM = audioDescriptionPMProvider.get();
    instance.audioEditPM = audioEditPMProvider.get();
    instance.morePM = morePMProvider.get();
    instance.descriptionEditPM = descriptionEditPMProvider.get();
    instance.audioDescriptionEditEnterPM = audioDescriptionEditEnterPMProvider.get();
    instance.cancelPM = cancelPMProvider.get();
    instance.cloudAlbumPM = cloudAlbumPMProvider.get();
    instance.pagerAdapter = pagerAdapterProvider.get();
    instance.viewpagerTapSubject = viewpagerTapSubjectProvider.get();
    instance.backPressedSubject = backPressedSubjectProvider.get();
    instance.lockLazy = DoubleCheckLazy.create(lockLazyProvider);
    instance.controlDisplayAttributeLazy = DoubleCheckLazy.create(controlDisplayAttributeLazyProvider);
    instance.controlDisplaySubject = controlDisplaySubjectProvider.get();
    instance.changePageSubject = changePageSubjectProvider.get();
    instance.webService = webServiceProvider.get();
    instance.dataService = dataServiceProvider.get();
    instance.imageActions = imageActionsProvider.get();
    instance.toastHelper = toastHelperProvider.get();
    instance.imageListSubject = imageListSubjectProvider.get();
    instance.actionbarHeight = actionbarHeightProvider.get();
    instance.ratingActionbarHeight = ratingActionbarHeightProvider.get();
    instance.morePMForGroup = morePMForGroupProvider.get();
    instance.dataHelper = dataHelperProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
