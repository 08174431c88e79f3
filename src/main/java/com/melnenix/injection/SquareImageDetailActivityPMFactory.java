/*
 * Builds a SquareImageDetailActivityPM from eleven dependencies covering image control, a single
 * SquareImage, main thread execution, toasts, image loading and display options, the square API,
 * the sorted data set, an Integer subject, ImageActions and navigation. As in the sibling
 * factories, the constructor only stores the module and the providers. get() resolves every
 * provider on each call, left to right, before calling
 * PresentationModule.provideSquareImageDetailActivityPM. The single image and the sorted data set
 * come from two independent bindings and are not tied together by this class.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.pm.SquareImageDetailActivityPM;
import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class SquareImageDetailActivityPMFactory implements Factory<SquareImageDetailActivityPM> {
    private final PresentationModule module;
    private final Provider<SquareImageController> imageControllerProvider;
    /**
     * This is the unwrapped SquareImage binding, resolved again on every get(). It is distinct
     * from the subject bindings that carry SquareImage values.
     */
    private final Provider<SquareImage> squareImageProvider;
    private final Provider<MainThreadExecutor> mainThreadExecutorProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<DisplayImageOptions> displayImageOptionsProvider;
    private final Provider<SquareApi> squareApiProvider;
    /**
     * The same data set type feeds the catalog, grid and adapter factories. Sharing follows this
     * provider's scope.
     */
    private final Provider<SortedSquareImageDataSet> imageDataSetProvider;
    /**
     * BehaviorSubject<Integer> is a separate binding from the BehaviorSubject<SquareImage> and BehaviorSubject<Boolean>
     * streams that other factories take.
     */
    private final Provider<BehaviorSubject<Integer>> integerSubjectProvider;
    /**
     * This is the same ImageActions type that the detail action bar PM factory takes.
     */
    private final Provider<ImageActions> imageActionsProvider;
    private final Provider<AppNavigator> appNavigatorProvider;

    public SquareImageDetailActivityPMFactory(
            PresentationModule module,
            Provider<SquareImageController> imageControllerProvider,
            Provider<SquareImage> squareImageProvider,
            Provider<MainThreadExecutor> mainThreadExecutorProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DisplayImageOptions> displayImageOptionsProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<BehaviorSubject<Integer>> integerSubjectProvider,
            Provider<ImageActions> imageActionsProvider,
            Provider<AppNavigator> appNavigatorProvider) {
        // Like the other guards in these factories, these are evaluated only with assertions
        // enabled.
        assert module != null;
        this.module = module;
        assert imageControllerProvider != null;
        this.imageControllerProvider = imageControllerProvider;
        assert squareImageProvider != null;
        this.squareImageProvider = squareImageProvider;
        assert mainThreadExecutorProvider != null;
        this.mainThreadExecutorProvider = mainThreadExecutorProvider;
        assert toastHelperProvider != null;
        this.toastHelperProvider = toastHelperProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert displayImageOptionsProvider != null;
        this.displayImageOptionsProvider = displayImageOptionsProvider;
        assert squareApiProvider != null;
        this.squareApiProvider = squareApiProvider;
        assert imageDataSetProvider != null;
        this.imageDataSetProvider = imageDataSetProvider;
        assert integerSubjectProvider != null;
        this.integerSubjectProvider = integerSubjectProvider;
        assert imageActionsProvider != null;
        this.imageActionsProvider = imageActionsProvider;
        assert appNavigatorProvider != null;
        this.appNavigatorProvider = appNavigatorProvider;
    }

    @Override
    public SquareImageDetailActivityPM get() {
        // Eleven providers are called in order before the module method. An exception from any of
        // them aborts the rest, and nothing is cached between calls.
        SquareImageDetailActivityPM provided = module.provideSquareImageDetailActivityPM(imageControllerProvider.get(), squareImageProvider.get(), mainThreadExecutorProvider.get(), toastHelperProvider.get(), imageLoaderProvider.get(), displayImageOptionsProvider.get(), squareApiProvider.get(), imageDataSetProvider.get(), integerSubjectProvider.get(), imageActionsProvider.get(), appNavigatorProvider.get());
        // A null detail PM from the module is rejected rather than returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor, returned as the Factory interface.
     */
    public static Factory<SquareImageDetailActivityPM> create(
            PresentationModule module,
            Provider<SquareImageController> imageControllerProvider,
            Provider<SquareImage> squareImageProvider,
            Provider<MainThreadExecutor> mainThreadExecutorProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<DisplayImageOptions> displayImageOptionsProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<BehaviorSubject<Integer>> integerSubjectProvider,
            Provider<ImageActions> imageActionsProvider,
            Provider<AppNavigator> appNavigatorProvider) {
        return new SquareImageDetailActivityPMFactory(module, imageControllerProvider, squareImageProvider, mainThreadExecutorProvider, toastHelperProvider, imageLoaderProvider, displayImageOptionsProvider, squareApiProvider, imageDataSetProvider, integerSubjectProvider, imageActionsProvider, appNavigatorProvider);
    }
}
