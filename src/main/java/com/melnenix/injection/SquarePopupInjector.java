/*
 * Fills a SquarePopup's injected fields: the screen width and height are copied once, and the
 * popup window is wrapped in a lazy that builds it on first use. The bar offsets are not touched,
 * since the popup measures them itself on each show.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SquarePopupInjector implements MembersInjector<SquarePopup> {
    private final Provider<Integer> screenWidthProvider;
    private final Provider<Integer> screenHeightProvider;
    private final Provider<PopupWindow> squareWindowProvider;


    public SquarePopupInjector(Provider<Integer> screenWidthProvider, Provider<Integer> screenHeightProvider,
    Provider<PopupWindow> squareWindowProvider) {
        assert screenWidthProvider != null;
        this.screenWidthProvider = screenWidthProvider;
        assert screenHeightProvider != null;
        this.screenHeightProvider= screenHeightProvider;
        assert squareWindowProvider != null;
        this.squareWindowProvider = squareWindowProvider;
    }


    /**
     * Width and height providers share a type, so their order here and in the constructor must
     * match.
     */
    public static MembersInjector<SquarePopup> create(
            Provider<Integer> screenWidthProvider,
            Provider<Integer> screenHeightProvider,
            Provider<PopupWindow> squareWindowProvider) {
        return new SquarePopupInjector(screenWidthProvider, screenHeightProvider,squareWindowProvider);
    }

    @Override
    public void injectMembers(SquarePopup instance) {
        injectFields(instance);
    }

    /**
     * A null instance throws before any provider is called.
     */
    public void injectFields(SquarePopup instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
       instance.screenWidth = screenWidthProvider.get();
               instance.screenHeight = screenHeightProvider.get();
       // One DoubleCheckLazy per popup, so each SquarePopup keeps the first window its provider
       // returns.
       instance.squareWindow = DoubleCheckLazy.create(squareWindowProvider);
    }

}
