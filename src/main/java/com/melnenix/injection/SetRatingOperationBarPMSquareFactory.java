/*
 * Builds a SetRatingOperationBarPMSquare by fetching one value from each of nine providers and
 * passing them to PresentationModule.provideSetRatingOperationBarPMSquare. The constructor only
 * stores the providers. Every get() queries them all again and calls the module once, and a null
 * from the module is turned into a NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class SetRatingOperationBarPMSquareFactory
        implements Factory<SetRatingOperationBarPMSquare> {
  private final PresentationModule module;
  /**
   * imageDataSource supplies a SquareImageController, the same type MorePMSquareFactory receives
   * under the name imageStore.
   */
  private final Provider<SquareImageController> imageDataSource;
  /**
   * This BehaviorSubject<SquareImage> is the same type as MorePMSquareFactory's
   * squareImageEventSubject, under a different field name.
   */
  private final Provider<BehaviorSubject<SquareImage>> squareImageSubject;
  private final Provider<ResourceHelper> applicationState;
  private final Provider<ImageActions> presenterContext;
  /**
   * selectionState supplies a PopupWindowManager, also passed to SetRatingOperationBarPMFactory.
   */
  private final Provider<PopupWindowManager> selectionState;
  /**
   * SquareImageSource is the one input here that no other factory in these files takes.
   */
  private final Provider<SquareImageSource> squareSource;
  private final Provider<SortedSquareImageDataSet> sortedSquareImages;
  private final Provider<BehaviorSubject<Integer>> integerSubject;
  private final Provider<AppNavigator> activityState;

  public SetRatingOperationBarPMSquareFactory(
          PresentationModule module,
          Provider<SquareImageController> imageDataSource,
          Provider<BehaviorSubject<SquareImage>> squareImageSubject,
          Provider<ResourceHelper> applicationState,
          Provider<ImageActions> presenterContext,
          Provider<PopupWindowManager> selectionState,
          Provider<SquareImageSource> squareSource,
          Provider<SortedSquareImageDataSet> sortedSquareImages,
          Provider<BehaviorSubject<Integer>> integerSubject,
          Provider<AppNavigator> activityState) {
    // These asserts guard the arguments only when Java assertions are enabled. With them off, a
    // null provider fails at the first get().
    assert module != null;
    this.module = module;
    assert imageDataSource != null;
    this.imageDataSource = imageDataSource;
    assert squareImageSubject != null;
    this.squareImageSubject = squareImageSubject;
    assert applicationState != null;
    this.applicationState = applicationState;
    assert presenterContext != null;
    this.presenterContext = presenterContext;
    assert selectionState != null;
    this.selectionState = selectionState;
    assert squareSource != null;
    this.squareSource = squareSource;
    assert sortedSquareImages != null;
    this.sortedSquareImages = sortedSquareImages;
    assert integerSubject != null;
    this.integerSubject = integerSubject;
    assert activityState != null;
    this.activityState = activityState;
  }

  @Override
  public SetRatingOperationBarPMSquare get() {
    // Arguments follow provideSetRatingOperationBarPMSquare's parameter order. integerSubject here
    // is a BehaviorSubject<Integer>, while the field of the same name in MorePMFactory is an
    // PublishSubject<Integer>. When wiring, check the type, not the name.
    SetRatingOperationBarPMSquare result = module.provideSetRatingOperationBarPMSquare(imageDataSource.get(), squareImageSubject.get(), applicationState.get(), presenterContext.get(), selectionState.get(), squareSource.get(), sortedSquareImages.get(), integerSubject.get(), activityState.get());
    // A @Provides method without @Nullable must not return null under Dagger's rules, so the check
    // runs before the object reaches an injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * This mirrors the constructor with the same ten arguments in the same order.
   */
  public static Factory<SetRatingOperationBarPMSquare> create(
          PresentationModule module,
          Provider<SquareImageController> imageDataSource,
          Provider<BehaviorSubject<SquareImage>> squareImageSubject,
          Provider<ResourceHelper> applicationState,
          Provider<ImageActions> presenterContext,
          Provider<PopupWindowManager> selectionState,
          Provider<SquareImageSource> squareSource,
          Provider<SortedSquareImageDataSet> sortedSquareImages,
          Provider<BehaviorSubject<Integer>> integerSubject,
          Provider<AppNavigator> activityState) {
    return new SetRatingOperationBarPMSquareFactory(module, imageDataSource, squareImageSubject, applicationState, presenterContext, selectionState, squareSource, sortedSquareImages, integerSubject, activityState);
  }
}
