package com.melnenix.ui;

import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.adapter.SquareImageAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.pm.SquareViewPagerActivityPM;
import com.melnenix.update.async.BackgroundExecutor;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SquareViewPagerActivity's eleven fields after the AbstractActivity members.
 */
public final class SquareViewPagerActivityMembersInjector implements MembersInjector<SquareViewPagerActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<SquareImageAdapter> pagerAdapterProvider;
  private final Provider<SquareViewPagerActivityPM> pagePMProvider;
  private final Provider<BehaviorSubject<SquareImage>> currentImageSubjectProvider;
  private final Provider<SetRatingOperationBarPMSquare> ratingBarPMProvider;
  private final Provider<MorePMSquare> morePMProvider;
  private final Provider<SquareImageAudioAndDescriptionPM> audioDescriptionPMProvider;
  private final Provider<BehaviorSubject<Integer>> currentPosSubjectProvider;
  private final Provider<PublishSubject<Integer>> tapSubjectProvider;
  private final Provider<BackgroundExecutor> updateCheckerProvider;
  private final Provider<SquareImageController> imageViewRecorderProvider;
  private final Provider<SortedSquareImageDataSet> imageDataSetProvider;

  public SquareViewPagerActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareImageAdapter> pagerAdapterProvider,
      Provider<SquareViewPagerActivityPM> pagePMProvider,
      Provider<BehaviorSubject<SquareImage>> currentImageSubjectProvider,
      Provider<SetRatingOperationBarPMSquare> ratingBarPMProvider,
      Provider<MorePMSquare> morePMProvider,
      Provider<SquareImageAudioAndDescriptionPM> audioDescriptionPMProvider,
      Provider<BehaviorSubject<Integer>> currentPosSubjectProvider,
      Provider<PublishSubject<Integer>> tapSubjectProvider,
      Provider<BackgroundExecutor> updateCheckerProvider,
      Provider<SquareImageController> imageViewRecorderProvider,
      Provider<SortedSquareImageDataSet> imageDataSetProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert pagePMProvider != null;
    this.pagePMProvider = pagePMProvider;
    assert currentImageSubjectProvider != null;
    this.currentImageSubjectProvider = currentImageSubjectProvider;
    assert ratingBarPMProvider != null;
    this.ratingBarPMProvider = ratingBarPMProvider;
    assert morePMProvider != null;
    this.morePMProvider = morePMProvider;
    assert audioDescriptionPMProvider != null;
    this.audioDescriptionPMProvider = audioDescriptionPMProvider;
    assert currentPosSubjectProvider != null;
    this.currentPosSubjectProvider = currentPosSubjectProvider;
    assert tapSubjectProvider != null;
    this.tapSubjectProvider = tapSubjectProvider;
    assert updateCheckerProvider != null;
    this.updateCheckerProvider = updateCheckerProvider;
    assert imageViewRecorderProvider != null;
    this.imageViewRecorderProvider = imageViewRecorderProvider;
    assert imageDataSetProvider != null;
    this.imageDataSetProvider = imageDataSetProvider;
  }

  public static MembersInjector<SquareViewPagerActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareImageAdapter> pagerAdapterProvider,
      Provider<SquareViewPagerActivityPM> pagePMProvider,
      Provider<BehaviorSubject<SquareImage>> currentImageSubjectProvider,
      Provider<SetRatingOperationBarPMSquare> ratingBarPMProvider,
      Provider<MorePMSquare> morePMProvider,
      Provider<SquareImageAudioAndDescriptionPM> audioDescriptionPMProvider,
      Provider<BehaviorSubject<Integer>> currentPosSubjectProvider,
      Provider<PublishSubject<Integer>> tapSubjectProvider,
      Provider<BackgroundExecutor> updateCheckerProvider,
      Provider<SquareImageController> imageViewRecorderProvider,
      Provider<SortedSquareImageDataSet> imageDataSetProvider) {
    return new SquareViewPagerActivityMembersInjector(superInjector, pagerAdapterProvider, pagePMProvider, currentImageSubjectProvider, ratingBarPMProvider, morePMProvider, audioDescriptionPMProvider, currentPosSubjectProvider, tapSubjectProvider, updateCheckerProvider, imageViewRecorderProvider, imageDataSetProvider);
  }

  @Override
  public void injectMembers(SquareViewPagerActivity activity) {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(activity);
    activity.pagerAdapter = pagerAdapterProvider.get();
    activity.pagePM = pagePMProvider.get();
    activity.currentImageSubject = currentImageSubjectProvider.get();
    activity.ratingBarPM = ratingBarPMProvider.get();
    activity.morePM = morePMProvider.get();
    activity.audioDescriptionPM = audioDescriptionPMProvider.get();
    activity.currentPosSubject = currentPosSubjectProvider.get();
    activity.tapSubject = tapSubjectProvider.get();
    activity.updateChecker = updateCheckerProvider.get();
    activity.imageViewRecorder = imageViewRecorderProvider.get();
    activity.imageDataSet = imageDataSetProvider.get();
  }
}
