/*
 * Builds the upload-select PopupWindow in the same shape as the catalog window. A view binder, a
 * SquareUploadSelectPM and a layout id are resolved in get() and handed to
 * PresentationModule.provideSquareSelectWindow. This class and CatalogPopupWindowFactory both
 * yield a plain PopupWindow, so the type alone does not tell them apart. The wiring that selects a
 * provider decides which window a consumer gets.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.fregment.pm.SquareUploadSelectPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class UploadSelectPopupWindowFactory implements Factory<PopupWindow> {
    private final PresentationModule module;
    private final Provider<InternalViewBinder> viewBinderProvider;
    private final Provider<SquareUploadSelectPM> squareUploadSelectPMProvider;
    /**
     * The layout id is also behind a provider, so it is read again on every get().
     */
    private final Provider<Integer> layoutResIdProvider;

    public UploadSelectPopupWindowFactory(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinderProvider,
            Provider<SquareUploadSelectPM> squareUploadSelectPMProvider,
            Provider<Integer> layoutResIdProvider) {
        // These asserts apply only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert viewBinderProvider != null;
        this.viewBinderProvider = viewBinderProvider;
        assert squareUploadSelectPMProvider != null;
        this.squareUploadSelectPMProvider = squareUploadSelectPMProvider;
        assert layoutResIdProvider != null;
        this.layoutResIdProvider = layoutResIdProvider;
    }

    @Override
    public PopupWindow get() {
        PopupWindow provided = module.provideSquareSelectWindow(viewBinderProvider.get(), squareUploadSelectPMProvider.get(), layoutResIdProvider.get());
        // A null window from the module raises an exception instead of being returned to the
        // caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static form of the constructor, typed as the Factory interface.
     */
    public static Factory<PopupWindow> create(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinderProvider,
            Provider<SquareUploadSelectPM> squareUploadSelectPMProvider,
            Provider<Integer> layoutResIdProvider) {
        return new UploadSelectPopupWindowFactory(module, viewBinderProvider, squareUploadSelectPMProvider, layoutResIdProvider);
    }
}
