/*
 * Creates a SquareCatalogPM from three image repositories (all, mine, friend), the square API, the
 * image controller, the sorted image data set, app config and three UI helpers for resources,
 * toasts and navigation. Every dependency is held as a Provider and resolved only when get() runs,
 * in parameter order, then passed to PresentationModule.provideSquareCatalogPM. Other factories in
 * this package also request SortedSquareImageDataSet and SquareImageController. Whether the
 * catalog sees the same data set as the grid and adapters therefore depends on those bindings'
 * scope, not on this class.
 */
package com.melnenix.injection;

import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.fregment.pm.SquareCatalogPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareCatalogPMFactory implements Factory<SquareCatalogPM> {
    private final PresentationModule module;
    /**
     * Each repository is its own type, so mixing up the all, mine and friend repositories in a
     * call would fail to compile.
     */
    private final Provider<AllImageRepo> allImageRepoProvider;
    private final Provider<MineImageRepo> mineImageRepoProvider;
    private final Provider<FriendImageRepo> friendImageRepoProvider;
    private final Provider<SquareApi> squareApiProvider;
    private final Provider<SquareImageController> imageControllerProvider;
    private final Provider<SortedSquareImageDataSet> imageDataSetProvider;
    private final Provider<AppConfig> appConfigProvider;
    private final Provider<ResourceHelper> resourceHelperProvider;
    private final Provider<ToastHelper> toastHelperProvider;
    private final Provider<AppNavigator> appNavigatorProvider;

    public SquareCatalogPMFactory(
            PresentationModule module,
            Provider<AllImageRepo> allImageRepoProvider,
            Provider<MineImageRepo> mineImageRepoProvider,
            Provider<FriendImageRepo> friendImageRepoProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<AppNavigator> appNavigatorProvider) {
        // These asserts only run with assertions enabled. Without them, a null provider shows up
        // later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert allImageRepoProvider != null;
        this.allImageRepoProvider = allImageRepoProvider;
        assert mineImageRepoProvider != null;
        this.mineImageRepoProvider = mineImageRepoProvider;
        assert friendImageRepoProvider != null;
        this.friendImageRepoProvider = friendImageRepoProvider;
        assert squareApiProvider != null;
        this.squareApiProvider = squareApiProvider;
        assert imageControllerProvider != null;
        this.imageControllerProvider = imageControllerProvider;
        assert imageDataSetProvider != null;
        this.imageDataSetProvider = imageDataSetProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert resourceHelperProvider != null;
        this.resourceHelperProvider = resourceHelperProvider;
        assert toastHelperProvider != null;
        this.toastHelperProvider = toastHelperProvider;
        assert appNavigatorProvider != null;
        this.appNavigatorProvider = appNavigatorProvider;
    }

    @Override
    public SquareCatalogPM get() {
        // Ten provider calls run left to right on every get(), and none of the results is kept. A
        // second get() may therefore build its PM on fresh objects wherever a provider is
        // unscoped.
        SquareCatalogPM provided = module.provideSquareCatalogPM(allImageRepoProvider.get(), mineImageRepoProvider.get(), friendImageRepoProvider.get(), squareApiProvider.get(), imageControllerProvider.get(), imageDataSetProvider.get(), appConfigProvider.get(), resourceHelperProvider.get(), toastHelperProvider.get(), appNavigatorProvider.get());
        // A null catalog PM from the module becomes an immediate exception.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static equivalent of the constructor that returns the Factory interface.
     */
    public static Factory<SquareCatalogPM> create(
            PresentationModule module,
            Provider<AllImageRepo> allImageRepoProvider,
            Provider<MineImageRepo> mineImageRepoProvider,
            Provider<FriendImageRepo> friendImageRepoProvider,
            Provider<SquareApi> squareApiProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<ToastHelper> toastHelperProvider,
            Provider<AppNavigator> appNavigatorProvider) {
        return new SquareCatalogPMFactory(module, allImageRepoProvider, mineImageRepoProvider, friendImageRepoProvider, squareApiProvider, imageControllerProvider, imageDataSetProvider, appConfigProvider, resourceHelperProvider, toastHelperProvider, appNavigatorProvider);
    }
}
