/*
 * Produces a SquareActionBarPM from eight dependencies: an image counter, the image controller, a
 * lock manager, a Boolean BehaviorSubject, the navigator, a PopupWindow, a popup helper and a
 * resource helper. The constructor and create only keep the module and the providers. get()
 * resolves each provider in parameter order and forwards the values unchanged to
 * PresentationModule.provideSquareActionBarPM. Whether the PM shares its window or subject with
 * other objects is decided by how those providers are scoped, since this class adds no caching.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.SquareImageController;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.ui.LockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class SquareActionBarPMFactory implements Factory<SquareActionBarPM> {
    private final PresentationModule module;
    private final Provider<ImageCounter> imageCounterProvider;
    private final Provider<SquareImageController> imageControllerProvider;
    private final Provider<LockManager> lockManagerProvider;
    private final Provider<BehaviorSubject<Boolean>> booleanSubjectProvider;
    private final Provider<AppNavigator> appNavigatorProvider;
    /**
     * Both CatalogPopupWindowFactory and UploadSelectPopupWindowFactory produce a plain
     * PopupWindow. Which window arrives here is fixed by whatever provider is wired in, not by
     * this class.
     */
    private final Provider<PopupWindow> popupWindowProvider;
    private final Provider<PopupHelper> popupHelperProvider;
    private final Provider<ResourceHelper> resourceHelperProvider;

    public SquareActionBarPMFactory(
            PresentationModule module,
            Provider<ImageCounter> imageCounterProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<LockManager> lockManagerProvider,
            Provider<BehaviorSubject<Boolean>> booleanSubjectProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<PopupWindow> popupWindowProvider,
            Provider<PopupHelper> popupHelperProvider,
            Provider<ResourceHelper> resourceHelperProvider) {
        // Each argument is asserted non-null in parameter order, but only when assertions are
        // enabled.
        assert module != null;
        this.module = module;
        assert imageCounterProvider != null;
        this.imageCounterProvider = imageCounterProvider;
        assert imageControllerProvider != null;
        this.imageControllerProvider = imageControllerProvider;
        assert lockManagerProvider != null;
        this.lockManagerProvider = lockManagerProvider;
        assert booleanSubjectProvider != null;
        this.booleanSubjectProvider = booleanSubjectProvider;
        assert appNavigatorProvider != null;
        this.appNavigatorProvider = appNavigatorProvider;
        assert popupWindowProvider != null;
        this.popupWindowProvider = popupWindowProvider;
        assert popupHelperProvider != null;
        this.popupHelperProvider = popupHelperProvider;
        assert resourceHelperProvider != null;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    @Override
    public SquareActionBarPM get() {
        // All eight providers are resolved before the module method runs. An exception from any of
        // them stops the remaining providers and the module call.
        SquareActionBarPM provided = module.provideSquareActionBarPM(imageCounterProvider.get(), imageControllerProvider.get(), lockManagerProvider.get(), booleanSubjectProvider.get(), appNavigatorProvider.get(), popupWindowProvider.get(), popupHelperProvider.get(), resourceHelperProvider.get());
        // A null from the module is reported at once rather than handed out as a
        // SquareActionBarPM.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Same work as the constructor, exposed as a static method that returns the Factory type.
     */
    public static Factory<SquareActionBarPM> create(
            PresentationModule module,
            Provider<ImageCounter> imageCounterProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<LockManager> lockManagerProvider,
            Provider<BehaviorSubject<Boolean>> booleanSubjectProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<PopupWindow> popupWindowProvider,
            Provider<PopupHelper> popupHelperProvider,
            Provider<ResourceHelper> resourceHelperProvider) {
        return new SquareActionBarPMFactory(module, imageCounterProvider, imageControllerProvider, lockManagerProvider, booleanSubjectProvider, appNavigatorProvider, popupWindowProvider, popupHelperProvider, resourceHelperProvider);
    }
}
