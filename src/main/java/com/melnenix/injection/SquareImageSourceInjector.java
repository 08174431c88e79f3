package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Injects SquareImageSource's fields. The status bar height and the window wait until first use.
 */
public final class SquareImageSourceInjector implements MembersInjector<SquareImageSource> {
    private final Provider<Integer> widthProvider;
    private final Provider<Integer> upperBarProvider;
    private final Provider<Integer> statusBarProvider;
    private final Provider<PopupWindow> moreWindowSquareProvider;

    public SquareImageSourceInjector(Provider<Integer> widthProvider, Provider<Integer> upperBarProvider,
            Provider<Integer> statusBarProvider, Provider<PopupWindow> moreWindowSquareProvider) {
        assert widthProvider != null;
        this.widthProvider = widthProvider;
        assert upperBarProvider != null;
        this.upperBarProvider = upperBarProvider;
        assert statusBarProvider != null;
        this.statusBarProvider = statusBarProvider;
        assert moreWindowSquareProvider != null;
        this.moreWindowSquareProvider = moreWindowSquareProvider;
    }

    public static MembersInjector<SquareImageSource> create(Provider<Integer> widthProvider,
            Provider<Integer> upperBarProvider, Provider<Integer> statusBarProvider,
            Provider<PopupWindow> moreWindowSquareProvider) {
        return new SquareImageSourceInjector(widthProvider, upperBarProvider, statusBarProvider,
                moreWindowSquareProvider);
    }

    @Override
    public void injectMembers(SquareImageSource instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.screenWidth = widthProvider.get();
        instance.upperBarHeight = upperBarProvider.get();
        instance.statusBarHeight = DoubleCheckLazy.create(statusBarProvider);
        instance.moreWindowSquare = DoubleCheckLazy.create(moreWindowSquareProvider);
    }
}
