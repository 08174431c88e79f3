/*
 * Builds a MorePMForGroup by pulling a value from each of eleven providers and passing them to
 * PresentationModule.provideMorePMForGroup. Construction only stores the providers. Each get()
 * resolves every provider again in argument order and then calls the module once. The result must
 * be non-null, otherwise get() throws NullPointerException. The create method is a static
 * alternative to the constructor with the same arguments.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.SquareApi;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

public final class MorePMForGroupFactory implements Factory<MorePMForGroup> {
    private final PresentationModule module;
    /**
     * Names and types differ here. imageDataProvider supplies a SquareImageController, imageStore
     * a SquareApi, imageDataSource a ToastHelper and updateManager a MainThreadExecutor.
     */
    private final Provider<SquareImageController> imageDataProvider;
    /**
     * Two inputs carry ImageInfoExt. This one is an RxJava PublishSubject, which emits only items
     * sent after a subscriber joins.
     */
    private final Provider<PublishSubject<ImageInfoExt>> imageInfoSubject;
    /**
     * This one is a BehaviorSubject, which also replays its latest ImageInfoExt to each new
     * subscriber. Because the two subject types differ, they cannot be passed in each other's
     * place.
     */
    private final Provider<BehaviorSubject<ImageInfoExt>> imageInfoEventSubject;
    /**
     * GroupInfo, ResourceHelper, ImageActions, AppNavigator and DataProvider are the same input
     * types that MorePMFactory passes to provideMorePM.
     */
    private final Provider<GroupInfo> groupInfo;
    private final Provider<ResourceHelper> applicationState;
    private final Provider<ToastHelper> imageDataSource;
    private final Provider<ImageActions> presenterContext;
    private final Provider<SquareApi> imageStore;
    private final Provider<MainThreadExecutor> updateManager;
    private final Provider<AppNavigator> activityState;
    private final Provider<DataProvider> dataStore;

    public MorePMForGroupFactory(
            PresentationModule module,
            Provider<SquareImageController> imageDataProvider,
            Provider<PublishSubject<ImageInfoExt>> imageInfoSubject,
            Provider<BehaviorSubject<ImageInfoExt>> imageInfoEventSubject,
            Provider<GroupInfo> groupInfo,
            Provider<ResourceHelper> applicationState,
            Provider<ToastHelper> imageDataSource,
            Provider<ImageActions> presenterContext,
            Provider<SquareApi> imageStore,
            Provider<MainThreadExecutor> updateManager,
            Provider<AppNavigator> activityState,
            Provider<DataProvider> dataStore) {
        // The asserts check the arguments only when Java assertions are enabled. Otherwise a null
        // provider fails later, at the first get().
        assert module != null;
        this.module = module;
        assert imageDataProvider != null;
        this.imageDataProvider = imageDataProvider;
        assert imageInfoSubject != null;
        this.imageInfoSubject = imageInfoSubject;
        assert imageInfoEventSubject != null;
        this.imageInfoEventSubject = imageInfoEventSubject;
        assert groupInfo != null;
        this.groupInfo = groupInfo;
        assert applicationState != null;
        this.applicationState = applicationState;
        assert imageDataSource != null;
        this.imageDataSource = imageDataSource;
        assert presenterContext != null;
        this.presenterContext = presenterContext;
        assert imageStore != null;
        this.imageStore = imageStore;
        assert updateManager != null;
        this.updateManager = updateManager;
        assert activityState != null;
        this.activityState = activityState;
        assert dataStore != null;
        this.dataStore = dataStore;
    }

    @Override
    public MorePMForGroup get() {
        // All eleven providers are called on every get(), in the order written, before
        // provideMorePMForGroup runs. Any provider that builds a fresh object therefore does so
        // once per call.
        MorePMForGroup result = module.provideMorePMForGroup(
                imageDataProvider.get(),
                imageInfoSubject.get(),
                imageInfoEventSubject.get(),
                groupInfo.get(),
                applicationState.get(),
                imageDataSource.get(),
                presenterContext.get(),
                imageStore.get(),
                updateManager.get(),
                activityState.get(),
                dataStore.get());
        // Dagger does not allow a @Provides method without @Nullable to yield null, so a null
        // result is turned into an exception here rather than being injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    /**
     * This does the same thing as the constructor and takes the same eleven arguments in the same
     * order.
     */
    public static Factory<MorePMForGroup> create(
            PresentationModule module,
            Provider<SquareImageController> imageDataProvider,
            Provider<PublishSubject<ImageInfoExt>> imageInfoSubject,
            Provider<BehaviorSubject<ImageInfoExt>> imageInfoEventSubject,
            Provider<GroupInfo> groupInfo,
            Provider<ResourceHelper> applicationState,
            Provider<ToastHelper> imageDataSource,
            Provider<ImageActions> presenterContext,
            Provider<SquareApi> imageStore,
            Provider<MainThreadExecutor> updateManager,
            Provider<AppNavigator> activityState,
            Provider<DataProvider> dataStore) {
        return new MorePMForGroupFactory(
                module,
                imageDataProvider,
                imageInfoSubject,
                imageInfoEventSubject,
                groupInfo,
                applicationState,
                imageDataSource,
                presenterContext,
                imageStore,
                updateManager,
                activityState,
                dataStore);
    }
}
