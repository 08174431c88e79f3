/*
 * Fills a SquareFragment's injected fields from eleven sources: one members injector for the
 * Fragment base class and ten Providers. It covers presentation models, the navigator, the image
 * controller, the grid adapter, the action-bar View and the sorted image data set. Construction
 * only stores the providers. Each injectFields call first lets the parent injector handle the
 * base-class members and then calls get() on every provider once, assigning the results to ten
 * fields. create() is the factory callers use to get it typed as MembersInjector<SquareFragment>.
 */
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

public final class SquareFragmentInjector
        implements MembersInjector {
    /**
     * Handles members declared on Fragment itself; it is run before any SquareFragment field is
     * set.
     */
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<SquareActivityPM> activityPmProvider;
    private final Provider<SquareActionBarPM> actionBarPmProvider;
    private final Provider<SquareUploadSelectPM> uploadSelectPmProvider;
    private final Provider<SquareGridViewPM> gridViewPmProvider;
    private final Provider<AppNavigator> navigatorProvider;
    /**
     * Supplies the fragment's squareManager field, which receives a SquareImageController.
     */
    private final Provider<SquareImageController> squareManagerProvider;
    private final Provider<SquareCatalogPM> catalogPmProvider;
    private final Provider<ImageGridAdapter4> gridAdapterProvider;
    private final Provider<View> actionBarViewProvider;
    private final Provider<SortedSquareImageDataSet> sortedDataSetProvider;

    /**
     * Stores the eleven collaborators without calling any of them, so no provider is asked for a
     * value until injection time.
     */
    public SquareFragmentInjector(MembersInjector<Fragment> parentInjector, Provider<SquareActivityPM> activityPmProvider, Provider<SquareActionBarPM> actionBarPmProvider, Provider<SquareUploadSelectPM> uploadSelectPmProvider, Provider<SquareGridViewPM> gridViewPmProvider, Provider<AppNavigator> navigatorProvider, Provider<SquareImageController> squareManagerProvider, Provider<SquareCatalogPM> catalogPmProvider, Provider<ImageGridAdapter4> gridAdapterProvider, Provider<View> actionBarViewProvider, Provider<SortedSquareImageDataSet> sortedDataSetProvider)
    {
        // Java asserts: they are skipped unless assertions are enabled, so a null argument may
        // only show up as a NullPointerException during injectFields.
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
        assert (navigatorProvider != null);
        this.navigatorProvider = navigatorProvider;
        assert (squareManagerProvider != null);
        this.squareManagerProvider = squareManagerProvider;
        assert (catalogPmProvider != null);
        this.catalogPmProvider = catalogPmProvider;
        assert (gridAdapterProvider != null);
        this.gridAdapterProvider = gridAdapterProvider;
        assert (actionBarViewProvider != null);
        this.actionBarViewProvider = actionBarViewProvider;
        assert (sortedDataSetProvider != null);
        this.sortedDataSetProvider = sortedDataSetProvider;
    }

    /**
     * Passes every argument straight through in constructor order; the distinct generic type of
     * each Provider lets the compiler catch a swapped argument.
     */
    public static MembersInjector<SquareFragment> create(MembersInjector<Fragment> parentInjector, Provider<SquareActivityPM> activityPmProvider, Provider<SquareActionBarPM> actionBarPmProvider, Provider<SquareUploadSelectPM> uploadSelectPmProvider, Provider<SquareGridViewPM> gridViewPmProvider, Provider<AppNavigator> navigatorProvider, Provider<SquareImageController> squareManagerProvider, Provider<SquareCatalogPM> catalogPmProvider, Provider<ImageGridAdapter4> gridAdapterProvider, Provider<View> actionBarViewProvider, Provider<SortedSquareImageDataSet> sortedDataSetProvider) {
        return new SquareFragmentInjector(parentInjector, activityPmProvider, actionBarPmProvider, uploadSelectPmProvider, gridViewPmProvider, navigatorProvider, squareManagerProvider, catalogPmProvider, gridAdapterProvider, actionBarViewProvider, sortedDataSetProvider);
    }

    /**
     * Rejects null up front with a NullPointerException, so no provider is called for a missing
     * target.
     */
    public void injectFields(SquareFragment instance)
    {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Order matters: the base-class injection happens first, then the ten fields below in a
        // fixed sequence. If one provider's get() throws, the fields after it stay unassigned
        // while the earlier ones keep their new values.
        this.parentInjector.injectMembers(instance);
        instance.activityPM = (this.activityPmProvider.get());
        instance.actionBarPM = (this.actionBarPmProvider.get());
        instance.uploadSelectPM = (this.uploadSelectPmProvider.get());
        instance.gridViewPM = (this.gridViewPmProvider.get());
        instance.navigator = (this.navigatorProvider.get());
        instance.squareManager = (this.squareManagerProvider.get());
        instance.catalogPM = (this.catalogPmProvider.get());
        instance.gridAdapter = (this.gridAdapterProvider.get());
        instance.actionBarView = (this.actionBarViewProvider.get());
        // The sorted data set provider feeds the field named imageDataSet, and the action-bar view
        // provider feeds actionBarView.
        instance.imageDataSet = (this.sortedDataSetProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Entry point for untyped callers; a non-SquareFragment argument throws
        // ClassCastException.
        injectFields((SquareFragment)instance);
    }
}
