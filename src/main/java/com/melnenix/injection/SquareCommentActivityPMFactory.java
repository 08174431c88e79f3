/*
 * Builds a SquareCommentActivityPM from ten dependencies: an event PublishSubject, the image
 * controller, the navigator, a single SquareImage, the square API, a toast helper, an ImageLoader
 * with DisplayImageOptions, a main thread executor and a SquareImage BehaviorSubject. The module
 * and providers are stored at construction and only read afterwards. get() resolves each provider
 * once per call, in parameter order, and passes the values to
 * PresentationModule.provideSquareCommentActivityPM. Which image the comment PM receives is
 * decided wherever the SquareImage binding is defined.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.pm.SquareCommentActivityPM;
import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

public final class SquareCommentActivityPMFactory implements Factory<SquareCommentActivityPM> {
    private final PresentationModule module;
    /**
     * PublishSubject<SquareImage> and BehaviorSubject<SquareImage> are distinct types and so distinct
     * bindings; these two fields are not interchangeable.
     */
    private final Provider<PublishSubject<SquareImage>> eventSubjectProvider;
    private final Provider<SquareImageController> imageControllerProvider;
    private final Provider<AppNavigator> appNavigatorProvider;
    /**
     * This is the plain SquareImage binding, separate from the two subject-wrapped SquareImage
     * bindings. The PM therefore receives both a single value and streams of the same element
     * type.
     */
    private final Provider<SquareImage> squareImageProvider;
    private final Provider<SquareApi> squareApiProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    /**
     * ImageLoader and DisplayImageOptions are types from the Universal Image Loader library and
     * are passed through untouched.
     */
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<MainThreadExecutor> mainThreadExecutorProvider;
    private final Provider<DisplayImageOptions> displayImageOptionsProvider;
    private final Provider<BehaviorSubject<SquareImage>> imageSubjectProvider;

    public SquareCommentActivityPMFactory(
            PresentationModule module,
            Provider<PublishSubject<SquareImage>> eventSubjectProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<SquareImage> squareImageProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<MainThreadExecutor> mainThreadExecutorProvider,
            Provider<DisplayImageOptions> displayImageOptionsProvider,
            Provider<BehaviorSubject<SquareImage>> imageSubjectProvider) {
        // These asserts are evaluated only under enabled assertions; otherwise nulls are stored as
        // given.
        assert module != null;
        this.module = module;
        assert eventSubjectProvider != null;
        this.eventSubjectProvider = eventSubjectProvider;
        assert imageControllerProvider != null;
        this.imageControllerProvider = imageControllerProvider;
        assert appNavigatorProvider != null;
        this.appNavigatorProvider = appNavigatorProvider;
        assert squareImageProvider != null;
        this.squareImageProvider = squareImageProvider;
        assert squareApiProvider != null;
        this.squareApiProvider = squareApiProvider;
        assert toastHelperProvider != null;
        this.toastHelperProvider = toastHelperProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert mainThreadExecutorProvider != null;
        this.mainThreadExecutorProvider = mainThreadExecutorProvider;
        assert displayImageOptionsProvider != null;
        this.displayImageOptionsProvider = displayImageOptionsProvider;
        assert imageSubjectProvider != null;
        this.imageSubjectProvider = imageSubjectProvider;
    }

    @Override
    public SquareCommentActivityPM get() {
        // Providers are called in the order listed. If one throws, the later ones and the module
        // method are skipped.
        SquareCommentActivityPM provided = module.provideSquareCommentActivityPM(eventSubjectProvider.get(), imageControllerProvider.get(), appNavigatorProvider.get(), squareImageProvider.get(), squareApiProvider.get(), toastHelperProvider.get(), imageLoaderProvider.get(), mainThreadExecutorProvider.get(), displayImageOptionsProvider.get(), imageSubjectProvider.get());
        // A null from the module is rejected here so that get() does not return a null PM.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut for the constructor, typed as the Factory interface.
     */
    public static Factory<SquareCommentActivityPM> create(
            PresentationModule module,
            Provider<PublishSubject<SquareImage>> eventSubjectProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<SquareImage> squareImageProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<MainThreadExecutor> mainThreadExecutorProvider,
            Provider<DisplayImageOptions> displayImageOptionsProvider,
            Provider<BehaviorSubject<SquareImage>> imageSubjectProvider) {
        return new SquareCommentActivityPMFactory(module, eventSubjectProvider, imageControllerProvider, appNavigatorProvider, squareImageProvider, squareApiProvider, toastHelperProvider, imageLoaderProvider, mainThreadExecutorProvider, displayImageOptionsProvider, imageSubjectProvider);
    }
}
