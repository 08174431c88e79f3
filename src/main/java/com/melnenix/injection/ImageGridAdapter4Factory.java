/*
 * Supplies an ImageGridAdapter4 by resolving an Activity and a SortedSquareImageDataSet and
 * passing both to PresentationModule.provideSquareImageHelper. Nothing is cached, so each get()
 * asks both providers again. Whether the adapter shares a data set with other consumers depends on
 * how that provider is scoped.
 */
package com.melnenix.injection;

import android.app.Activity;

import com.melnenix.adapter.ImageGridAdapter4;
import com.melnenix.data2.SortedSquareImageDataSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageGridAdapter4Factory implements Factory<ImageGridAdapter4> {
    private final PresentationModule module;
    private final Provider<Activity> activityProvider;
    private final Provider<SortedSquareImageDataSet> imageDataSetProvider;

    public ImageGridAdapter4Factory(
            PresentationModule module,
            Provider<Activity> activityProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider) {
        // These asserts are checked only with assertions enabled. Otherwise a null provider passes
        // through and surfaces as a NullPointerException when get() runs.
        assert module != null;
        this.module = module;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert imageDataSetProvider != null;
        this.imageDataSetProvider = imageDataSetProvider;
    }

    @Override
    public ImageGridAdapter4 get() {
        ImageGridAdapter4 provided = module.provideSquareImageHelper(activityProvider.get(), imageDataSetProvider.get());
        // A null adapter from the module raises an exception immediately instead of reaching the
        // caller.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ImageGridAdapter4> create(
            PresentationModule module,
            Provider<Activity> activityProvider,
            Provider<SortedSquareImageDataSet> imageDataSetProvider) {
        return new ImageGridAdapter4Factory(module, activityProvider, imageDataSetProvider);
    }
}
