/*
 * Supplies a PopupWindow built by PresentationModule.provideMoreWindowForGroup from an
 * InternalViewBinder, a MorePMForGroup and an Integer, each taken from its own provider. All three
 * providers are queried on every get(), so the window and its model are resolved anew per call. A
 * null window from the module causes a NullPointerException.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

/**
 * Several factories here produce a PopupWindow, so the Factory<PopupWindow> type alone does not
 * show which module method runs. This one calls provideMoreWindowForGroup.
 */
public final class MorePMForGroupPopupWindowFactory implements Factory<PopupWindow> {
    private final PresentationModule module;
    private final Provider<InternalViewBinder> viewBinder;
    private final Provider<com.melnenix.Control.pm.MorePMForGroup> morePMForGroup;
    /**
     * The Integer comes through a provider, so its value is read at each get() rather than fixed
     * when the factory is built.
     */
    private final Provider<Integer> windowStyle;

    public MorePMForGroupPopupWindowFactory(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinder,
            Provider<com.melnenix.Control.pm.MorePMForGroup> morePMForGroup,
            Provider<Integer> windowStyle) {
        assert module != null;
        this.module = module;
        assert viewBinder != null;
        this.viewBinder = viewBinder;
        assert morePMForGroup != null;
        this.morePMForGroup = morePMForGroup;
        assert windowStyle != null;
        this.windowStyle = windowStyle;
    }

    @Override
    public PopupWindow get() {
        // The arguments are fetched left to right, so the view binder is resolved before the
        // MorePMForGroup and the Integer.
        PopupWindow result = module.provideMoreWindowForGroup(viewBinder.get(), morePMForGroup.get(), windowStyle.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<PopupWindow> create(
            PresentationModule module,
            Provider<InternalViewBinder> viewBinder,
            Provider<com.melnenix.Control.pm.MorePMForGroup> morePMForGroup,
            Provider<Integer> windowStyle) {
        return new MorePMForGroupPopupWindowFactory(module, viewBinder, morePMForGroup, windowStyle);
    }
}
