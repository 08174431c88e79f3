/*
 * Builds the square catalog's PopupWindow. It resolves a view binder, a SquareCatalogPM and a
 * layout id from their providers and passes them to PresentationModule.provideSquareCatalogWindow.
 * The constructor and create only store the module and the providers. Every get() resolves the
 * providers again, and the factory keeps no result between calls.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.fregment.pm.SquareCatalogPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class CatalogPopupWindowFactory implements Factory<PopupWindow> {
    private final PresentationModule module;
    private final Provider<InternalViewBinder> viewBinderProvider;
    private final Provider<SquareCatalogPM> squareCatalogPMProvider;
    private final Provider<Integer> layoutResIdProvider;

    public CatalogPopupWindowFactory(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinderProvider,
            Provider<SquareCatalogPM> squareCatalogPMProvider,
            Provider<Integer> layoutResIdProvider) {
        // These asserts are checked only when Java assertions are enabled. Otherwise a null
        // provider is stored without complaint and fails later, inside get().
        assert module != null;
        this.module = module;
        assert viewBinderProvider != null;
        this.viewBinderProvider = viewBinderProvider;
        assert squareCatalogPMProvider != null;
        this.squareCatalogPMProvider = squareCatalogPMProvider;
        assert layoutResIdProvider != null;
        this.layoutResIdProvider = layoutResIdProvider;
    }

    @Override
    public PopupWindow get() {
        // Java evaluates arguments left to right. If the view binder provider throws, the
        // SquareCatalogPM and layout providers are not called, and neither is the module.
        PopupWindow provided = module.provideSquareCatalogWindow(viewBinderProvider.get(), squareCatalogPMProvider.get(), layoutResIdProvider.get());
        // A null window from the module is turned into a NullPointerException here. A caller of
        // get() therefore receives either a window or an exception, not null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor that returns the instance typed as the Factory
     * interface.
     */
    public static Factory<PopupWindow> create(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinderProvider,
            Provider<SquareCatalogPM> squareCatalogPMProvider,
            Provider<Integer> layoutResIdProvider) {
        return new CatalogPopupWindowFactory(module, viewBinderProvider, squareCatalogPMProvider, layoutResIdProvider);
    }
}
