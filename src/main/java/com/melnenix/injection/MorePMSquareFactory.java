/*
 * Builds a MorePMSquare by fetching one value from each of thirteen providers and passing them to
 * PresentationModule.provideMorePMSquare. The constructor only stores the providers. Each get()
 * queries all thirteen in argument order and calls the module once. A null result is rejected with
 * NullPointerException. The create method mirrors the constructor.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

public final class MorePMSquareFactory implements Factory<MorePMSquare> {
    private final PresentationModule module;
    /**
     * Two SquareImage subjects are injected. This one is a PublishSubject, which emits only items
     * sent after subscription.
     */
    private final Provider<PublishSubject<SquareImage>> squareImageSubject;
    /**
     * imageStore supplies a SquareImageController, while imageStore2 supplies a SquareApi. The
     * suffix does not mean a second value of the same type.
     */
    private final Provider<SquareImageController> imageStore;
    /**
     * As a BehaviorSubject, this one replays its latest SquareImage to each new subscriber. Its
     * type differs from the PublishSubject above, so the two cannot be swapped.
     */
    private final Provider<BehaviorSubject<SquareImage>> squareImageEventSubject;
    /**
     * This is a BehaviorSubject<Integer>, the same type that SetRatingOperationBarPMSquareFactory
     * passes on as integerSubject.
     */
    private final Provider<BehaviorSubject<Integer>> integerEventSubject;
    private final Provider<ResourceHelper> applicationState;
    /**
     * imageDataSource supplies a ToastHelper, and presenterContext supplies ImageActions, as in
     * the other factories here.
     */
    private final Provider<ToastHelper> imageDataSource;
    private final Provider<ImageActions> presenterContext;
    private final Provider<SquareApi> imageStore2;
    /**
     * The Long is read from its provider on each get(), so provideMorePMSquare receives whatever
     * value the provider yields at that moment, not a value captured at construction.
     */
    private final Provider<Long> timestamp;
    private final Provider<MainThreadExecutor> updateManager;
    /**
     * SortedSquareImageDataSet is also an input of SetRatingOperationBarPMSquareFactory.
     */
    private final Provider<SortedSquareImageDataSet> sortedSquareImages;
    /**
     * controlState supplies a WatchManager, and activityState an AppNavigator.
     */
    private final Provider<WatchManager> controlState;
    private final Provider<AppNavigator> activityState;

    public MorePMSquareFactory(
            PresentationModule module,
            Provider<PublishSubject<SquareImage>> squareImageSubject,
            Provider<SquareImageController> imageStore,
            Provider<BehaviorSubject<SquareImage>> squareImageEventSubject,
            Provider<BehaviorSubject<Integer>> integerEventSubject,
            Provider<ResourceHelper> applicationState,
            Provider<ToastHelper> imageDataSource,
            Provider<ImageActions> presenterContext,
            Provider<SquareApi> imageStore2,
            Provider<Long> timestamp,
            Provider<MainThreadExecutor> updateManager,
            Provider<SortedSquareImageDataSet> sortedSquareImages,
            Provider<WatchManager> controlState,
            Provider<AppNavigator> activityState) {
        // These checks take effect only with Java assertions enabled. Without them, a null
        // provider is stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert squareImageSubject != null;
        this.squareImageSubject = squareImageSubject;
        assert imageStore != null;
        this.imageStore = imageStore;
        assert squareImageEventSubject != null;
        this.squareImageEventSubject = squareImageEventSubject;
        assert integerEventSubject != null;
        this.integerEventSubject = integerEventSubject;
        assert applicationState != null;
        this.applicationState = applicationState;
        assert imageDataSource != null;
        this.imageDataSource = imageDataSource;
        assert presenterContext != null;
        this.presenterContext = presenterContext;
        assert imageStore2 != null;
        this.imageStore2 = imageStore2;
        assert timestamp != null;
        this.timestamp = timestamp;
        assert updateManager != null;
        this.updateManager = updateManager;
        assert sortedSquareImages != null;
        this.sortedSquareImages = sortedSquareImages;
        assert controlState != null;
        this.controlState = controlState;
        assert activityState != null;
        this.activityState = activityState;
    }

    @Override
    public MorePMSquare get() {
        // The arguments are evaluated left to right, so the providers run in this order. Every
        // type in the list is distinct, which makes an out-of-order argument a type error.
        MorePMSquare result = module.provideMorePMSquare(
                squareImageSubject.get(),
                imageStore.get(),
                squareImageEventSubject.get(),
                integerEventSubject.get(),
                applicationState.get(),
                imageDataSource.get(),
                presenterContext.get(),
                imageStore2.get(),
                timestamp.get(),
                updateManager.get(),
                sortedSquareImages.get(),
                controlState.get(),
                activityState.get());
        // A @Provides method without @Nullable must not return null under Dagger's rules, so a
        // null is rejected here before injection.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * This matches the constructor exactly, including the order of the thirteen arguments.
     */
    public static Factory<MorePMSquare> create(
            PresentationModule module,
            Provider<PublishSubject<SquareImage>> squareImageSubject,
            Provider<SquareImageController> imageStore,
            Provider<BehaviorSubject<SquareImage>> squareImageEventSubject,
            Provider<BehaviorSubject<Integer>> integerEventSubject,
            Provider<ResourceHelper> applicationState,
            Provider<ToastHelper> imageDataSource,
            Provider<ImageActions> presenterContext,
            Provider<SquareApi> imageStore2,
            Provider<Long> timestamp,
            Provider<MainThreadExecutor> updateManager,
            Provider<SortedSquareImageDataSet> sortedSquareImages,
            Provider<WatchManager> controlState,
            Provider<AppNavigator> activityState) {
        return new MorePMSquareFactory(
                module,
                squareImageSubject,
                imageStore,
                squareImageEventSubject,
                integerEventSubject,
                applicationState,
                imageDataSource,
                presenterContext,
                imageStore2,
                timestamp,
                updateManager,
                sortedSquareImages,
                controlState,
                activityState);
    }
}
