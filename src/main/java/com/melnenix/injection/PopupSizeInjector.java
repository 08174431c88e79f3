/*
 * Fills a PopupHelper's fields from four providers. The two sizes are read once, at injection. The
 * two popup windows are wrapped in lazies, so each window is built only when the helper first asks
 * for it.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class PopupSizeInjector implements MembersInjector<PopupHelper> {
    private final Provider<Integer> widthProvider;
    private final Provider<Integer> heightProvider;
    private final Provider<PopupWindow> firstWindowProvider;

    private final Provider<PopupWindow> secondWindowProvider;

    /**
     * Both size providers share the type Provider<Integer>, so swapping them still compiles but
     * exchanges width and height. The asserts check only when assertions are enabled.
     */
    public PopupSizeInjector(Provider<Integer> widthProvider,Provider<Integer> heightProvider, Provider<PopupWindow> firstWindowProvider,
    Provider<PopupWindow> secondWindowProvider) {
        assert widthProvider != null;
        this.widthProvider = widthProvider;
        assert heightProvider != null;
        this.heightProvider= heightProvider;
        assert firstWindowProvider != null;
        this.firstWindowProvider = firstWindowProvider;
        assert secondWindowProvider != null;
        this.secondWindowProvider = secondWindowProvider;
    }


    public static MembersInjector<PopupHelper> create(Provider<Integer> widthProvider,Provider<Integer> heightProvider, Provider<PopupWindow> firstWindowProvider, Provider<PopupWindow> secondWindowProvider) {
        return new PopupSizeInjector(widthProvider, heightProvider,firstWindowProvider, secondWindowProvider);
    }

    @Override
    public void injectMembers(PopupHelper instance) {
        injectFields(instance);
    }

    /**
     * A null instance fails at once with a NullPointerException, before any provider is called.
     */
    public void injectFields(PopupHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Width and height are copied as plain values, so later changes to the providers do not
        // reach this helper.
        instance.screenWidth = widthProvider.get();
        instance.screenHeight = heightProvider.get();
        // DoubleCheckLazy calls the provider on the first get and returns that same window
        // afterwards, with one lazy per injected helper.
        instance.catalogPopup = DoubleCheckLazy.create(firstWindowProvider);
        instance.selectPopup = DoubleCheckLazy.create(secondWindowProvider);
    }

}
