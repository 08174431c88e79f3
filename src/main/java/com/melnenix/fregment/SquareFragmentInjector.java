package com.melnenix.fregment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melnenix.adapter.ImageGridAdapter4;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareImageController;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.SquareActivityPM;
import com.melnenix.fregment.pm.SquareCatalogPM;
import com.melnenix.fregment.pm.SquareGridViewPM;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.injection.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SquareFragment's eleven injected fields. The constructor and create must take the
 * providers in the same order, since several share no type check by name.
 */
public final class SquareFragmentInjector
        implements MembersInjector {
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<SquareActivityPM> activityPmProvider;
    private final Provider<SquareActionBarPM> actionBarPmProvider;
    private final Provider<SquareUploadSelectPM> uploadSelectPmProvider;
    private final Provider<SquareGridViewPM> gridViewPmProvider;
    private final Provider<AppNavigator> sharedDataProvider;
    private final Provider<SquareImageController> dataSetProvider;
    private final Provider<SquareCatalogPM> catalogPmProvider;
    private final Provider<ImageGridAdapter4> listenerProvider;
    private final Provider<View> viewProvider;
    private final Provider<SortedSquareImageDataSet> sortedDataSetProvider;

    public SquareFragmentInjector(MembersInjector<Fragment> parentInjector, Provider<SquareActivityPM> activityPmProvider, Provider<SquareActionBarPM> actionBarPmProvider, Provider<SquareUploadSelectPM> uploadSelectPmProvider, Provider<SquareGridViewPM> gridViewPmProvider, Provider<AppNavigator> sharedDataProvider, Provider<SquareImageController> dataSetProvider, Provider<SquareCatalogPM> catalogPmProvider, Provider<ImageGridAdapter4> listenerProvider, Provider<View> viewProvider, Provider<SortedSquareImageDataSet> sortedDataSetProvider)
    {
        // These asserts run only with assertions enabled; without them a null provider fails
        // inside injectFields.
        assert (parentInjector != null);
        this.parentInjector = parentInjector;
        assert (activityPmProvider != null);
        this.activityPmProvider = activityPmProvider;
        assert (actionBarPmProvider != null);
        this.actionBarPmProvider = actionBarPmProvider;
        assert (uploadSelectPmProvider != null);
        this.uploadSelectPmProvider = uploadSelectPmProvider;
        assert (gridViewPmProvider != null);
        this.gridViewPmProvider = gridViewPmProvider;
        assert (sharedDataProvider != null);
        this.sharedDataProvider = sharedDataProvider;
        assert (dataSetProvider != null);
        this.dataSetProvider = dataSetProvider;
        assert (catalogPmProvider != null);
        this.catalogPmProvider = catalogPmProvider;
        assert (listenerProvider != null);
        this.listenerProvider = listenerProvider;
        assert (viewProvider != null);
        this.viewProvider = viewProvider;
        assert (sortedDataSetProvider != null);
        this.sortedDataSetProvider = sortedDataSetProvider;
    }

    public static MembersInjector<SquareFragment> create(MembersInjector<Fragment> parentInjector, Provider<SquareActivityPM> activityPmProvider, Provider<SquareActionBarPM> actionBarPmProvider, Provider<SquareUploadSelectPM> uploadSelectPmProvider, Provider<SquareGridViewPM> gridViewPmProvider, Provider<AppNavigator> sharedDataProvider, Provider<SquareImageController> dataSetProvider, Provider<SquareCatalogPM> catalogPmProvider, Provider<ImageGridAdapter4> listenerProvider, Provider<View> viewProvider, Provider<SortedSquareImageDataSet> sortedDataSetProvider) {
        return new SquareFragmentInjector(parentInjector, activityPmProvider, actionBarPmProvider, uploadSelectPmProvider, gridViewPmProvider, sharedDataProvider, dataSetProvider, catalogPmProvider, listenerProvider, viewProvider, sortedDataSetProvider);
    }

    public void injectFields(SquareFragment instance)
    {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent members are injected before this class's own fields.
        this.parentInjector.injectMembers(instance);
        instance.activityPM = (this.activityPmProvider.get());
        instance.actionBarPM = (this.actionBarPmProvider.get());
        instance.uploadSelectPM = (this.uploadSelectPmProvider.get());
        instance.gridViewPM = (this.gridViewPmProvider.get());
        // Fields are matched to providers by type, not by name: the AppNavigator provider fills
        // imageController, and the SquareImageController provider fills imageSource.
        instance.imageController = (this.sharedDataProvider.get());
        instance.imageSource = (this.dataSetProvider.get());
        instance.catalogPM = (this.catalogPmProvider.get());
        instance.gridAdapter = (this.listenerProvider.get());
        instance.actionBarView = (this.viewProvider.get());
        instance.imageDataSet = (this.sortedDataSetProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Non-SquareFragment instances throw ClassCastException.
        injectFields((SquareFragment)instance);
    }
}
