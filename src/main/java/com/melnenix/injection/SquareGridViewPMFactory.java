/*
 * Supplies a SquareGridViewPM built from the all, mine and friend image repositories, the image
 * controller, the navigator, a BehaviorSubject carrying a list of SquareImage, the sorted data
 * set, app config and a toast helper. Dependencies stay wrapped in providers until get(), which
 * resolves them left to right and calls PresentationModule.provideSquareGridViewPM. It takes the
 * same repository and data set types as the catalog factory. The grid and catalog PMs see the same
 * data only if those bindings return shared instances.
 */
package com.melnenix.injection;

import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.fregment.pm.SquareGridViewPM;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class SquareGridViewPMFactory implements Factory<SquareGridViewPM> {
    private final PresentationModule module;
    /**
     * The three repositories have distinct types, so their order cannot be confused without a
     * compile error.
     */
    private final Provider<AllImageRepo> allImageRepoProvider;
    private final Provider<MineImageRepo> mineImageRepoProvider;
    private final Provider<FriendImageRepo> friendImageRepoProvider;
    private final Provider<SquareImageController> imageControllerProvider;
    private final Provider<AppNavigator> appNavigatorProvider;
    /**
     * BehaviorSubject<List<SquareImage>> is its own binding, separate from the BehaviorSubject<SquareImage> taken
     * by other factories.
     */
    private final Provider<BehaviorSubject<List<SquareImage>>> imageListSubjectProvider;
    /**
     * SortedSquareImageDataSet is also taken by the catalog, adapter and detail factories. Sharing
     * between them is governed by this provider's binding.
     */
    private final Provider<SortedSquareImageDataSet> imageDataSetProvider;
    private final Provider<AppConfig> appConfigProvider;
    private final Provider<ToastHelper> toastHelperProvider;

    public SquareGridViewPMFactory(
            PresentationModule module,
            Provider<AllImageRepo> allImageRepoProvider,
            Provider<MineImageRepo> mineImageRepoProvider,
            Provider<FriendImageRepo> friendImageRepoProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<BehaviorSubject<List<SquareImage>>> imageListSubjectProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<ToastHelper> toastHelperProvider) {
        // These asserts are checked only when assertions are turned on.
        assert module != null;
        this.module = module;
        assert allImageRepoProvider != null;
        this.allImageRepoProvider = allImageRepoProvider;
        assert mineImageRepoProvider != null;
        this.mineImageRepoProvider = mineImageRepoProvider;
        assert friendImageRepoProvider != null;
        this.friendImageRepoProvider = friendImageRepoProvider;
        assert imageControllerProvider != null;
        this.imageControllerProvider = imageControllerProvider;
        assert appNavigatorProvider != null;
        this.appNavigatorProvider = appNavigatorProvider;
        assert imageListSubjectProvider != null;
        this.imageListSubjectProvider = imageListSubjectProvider;
        assert imageDataSetProvider != null;
        this.imageDataSetProvider = imageDataSetProvider;
        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;
        assert toastHelperProvider != null;
        this.toastHelperProvider = toastHelperProvider;
    }

    @Override
    public SquareGridViewPM get() {
        // Nine providers are resolved per call, in parameter order, with no result kept for the
        // next call.
        SquareGridViewPM provided = module.provideSquareGridViewPM(allImageRepoProvider.get(), mineImageRepoProvider.get(), friendImageRepoProvider.get(), imageControllerProvider.get(), appNavigatorProvider.get(), imageListSubjectProvider.get(), imageDataSetProvider.get(), appConfigProvider.get(), toastHelperProvider.get());
        // A null grid PM becomes a NullPointerException here instead of being returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static form of the constructor that returns the Factory interface.
     */
    public static Factory<SquareGridViewPM> create(
            PresentationModule module,
            Provider<AllImageRepo> allImageRepoProvider,
            Provider<MineImageRepo> mineImageRepoProvider,
            Provider<FriendImageRepo> friendImageRepoProvider,
            Provider<SquareImageController> imageControllerProvider,
            Provider<AppNavigator> appNavigatorProvider,
            Provider<BehaviorSubject<List<SquareImage>>> imageListSubjectProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider,
            Provider<AppConfig> appConfigProvider,
            Provider<ToastHelper> toastHelperProvider) {
        return new SquareGridViewPMFactory(module, allImageRepoProvider, mineImageRepoProvider, friendImageRepoProvider, imageControllerProvider, appNavigatorProvider, imageListSubjectProvider, imageDataSetProvider, appConfigProvider, toastHelperProvider);
    }
}
