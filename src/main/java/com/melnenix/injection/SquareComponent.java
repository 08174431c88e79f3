/*
 * Builds the object graph for the square screen and injects it into a SquareFragment. The Builder
 * collects the modules and an ApplicationComponent, build() checks that the required ones are
 * present, and the constructor runs initialize, which creates every provider once, in dependency
 * order. Providers for application-wide objects forward to ApplicationComponent getters and reject
 * null, while most module-backed bindings are wrapped in ScopedProvider, so one component instance
 * hands out a single shared object per binding. Callers must go through builder(), the setters,
 * build() and then inject(fragment).
 */
package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.melnenix.adapter.ImageGridAdapter4;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.fregment.SquareFragment;
import com.melnenix.fregment.SquareFragmentInjector;
import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.SquareActivityPM;
import com.melnenix.fregment.pm.SquareCatalogPM;
import com.melnenix.fregment.pm.SquareGridViewPM;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.ui.LockManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

/**
 * Every provider is kept in a field so that the same provider object can be passed to several
 * factories and the fragment injector. That is how scoped instances end up shared across the
 * graph. initialize assigns each field exactly once.
 */
public final class SquareComponent implements SquareFragmentComponent {
    private Provider<BinderFactory> binderFactoryProvider;
    private Provider<InternalViewBinder> viewBinderProvider;
    private Provider<PopupWindow> popupWindowProvider;
    private Provider<PopupWindow> catalogPopupWindow;
    private Provider<ActivityResultStarter> settingsCacheProvider;
    private Provider<Context> contextProvider;
    private Provider<ToastHelper> pictureRepositoryProvider;
    private Provider<AllImageRepo> squareImageStoreProvider;
    private Provider<MineImageRepo> squareImageSourceProvider;
    private Provider<FriendImageRepo> squareImageFilterProvider;
    private Provider<SquareCatalogPM> catalogPMProvider;
    private Provider<SquareActionBarPM> squareActionBarPMProvider;
    private Provider<SquareActivityPM> squareActivityPMProvider;
    private Provider<rx.subjects.BehaviorSubject<List<SquareImage>>> imageListProvider;
    private Provider<SquareGridViewPM> squareGridViewPMProvider;
    private Provider<SquareApi> imageDataProvider;
    private Provider<Long> userIdProvider;
    private Provider<String> userNameProvider;
    private MembersInjector<ResourceHelper> userMembersInjector;
    private Provider<ResourceHelper> userProvider;
    private Provider<View> viewProvider;
    private Provider<PopupHelper> reviewPresenterProvider;
    private Provider<Fragment> fragmentProvider;
    private Provider<LockManager> uiHelperProvider;
    private Provider<Activity> activityProvider;
    private Provider<ImageCounter> imageRepositoryProvider;
    private Provider<SortedSquareImageDataSet> sortedImageSetProvider;
    private Provider<AppConfig> imageListStoreProvider;
    private Provider<AppNavigator> squareCacheProvider;
    private Provider<Integer> pageSizeProvider;
    private Provider<Integer> columnCountProvider;
    private Provider<SquareUploadSelectPM> uploadSelectPMProvider;
    private MembersInjector<PopupHelper> reviewMembersInjector;
    private Provider<ImageGridAdapter4> dataHelperProvider;
    private Provider<SquareImageController> settingsProvider;
    private Provider<rx.subjects.BehaviorSubject<Boolean>> booleanObservableProvider;
    private MembersInjector<SquareFragment> squareFragmentMembersInjector;

    /**
     * Private, so only Builder.build can reach it, after it has checked the modules that
     * initialize reads. The assert runs only when the JVM has assertions enabled.
     */
    private SquareComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point. Call the module setters on the returned Builder, then build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned strictly in dependency order. Factories take provider objects, not
     * values, so a provider must exist before it is passed on, or the factory would capture null.
     * For example, userProvider needs userMembersInjector, which needs userIdProvider and
     * userNameProvider. catalogPMProvider in turn needs userProvider, so all four must come before
     * it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Anonymous Factory used for every ApplicationComponent-backed binding in this method.
        // Each get() calls the component getter again, with no caching here. A null result becomes
        // a NullPointerException at the point of injection rather than a null field.
        this.binderFactoryProvider = new Factory<BinderFactory>() {
            // Copied when initialize runs, so replacing the builder's androidComponent afterwards
            // does not affect this component.
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public BinderFactory get() {
                BinderFactory provided = androidComponent.getBinderFactory();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Scoped: the first get() calls the view binder factory once, which pulls a BinderFactory
        // from binderFactoryProvider. Every later get() returns that same InternalViewBinder. It
        // is shared by both popup windows and the action bar view.
        this.viewBinderProvider = ScopedProvider.create(ViewBinderFactory.create(
                builder.activityModule, binderFactoryProvider));
        // Scoped ActivityResultStarter from the activity-result module. The upload-select PM is
        // its only consumer here.
        this.settingsCacheProvider = ScopedProvider.create(ActivityResultStarterFactory.create(
                builder.somethingModule));
        // Scoped Context from contextModule. ResourceHelperFactory reads it through userProvider.
        this.contextProvider = ScopedProvider.create(ContextProvider.create(builder.contextModule));
        this.pictureRepositoryProvider = new Factory<ToastHelper>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public ToastHelper get() {
                ToastHelper provided = androidComponent.getToastHelper();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Supplies the application's ImageCounter. Only the action bar PM receives it.
        this.imageRepositoryProvider = new Factory<ImageCounter>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public ImageCounter get() {
                ImageCounter provided = androidComponent.getImageCounter();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // SquareImageController from the application. It feeds the catalog, action bar and grid
        // PMs and the fragment injector.
        this.settingsProvider = new Factory<SquareImageController>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public SquareImageController get() {
                SquareImageController provided = androidComponent.getSquareImageController();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // LockManager from the application, passed only to the action bar PM.
        this.uiHelperProvider = new Factory<LockManager>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public LockManager get() {
                LockManager provided = androidComponent.getLockManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Returns whatever getLockSubject returns on each call. Whether the action bar PM shares
        // one subject with the rest of the app depends on that getter, not on this component.
        this.booleanObservableProvider = new Factory<rx.subjects.BehaviorSubject<Boolean>>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public rx.subjects.BehaviorSubject<Boolean> get() {
                rx.subjects.BehaviorSubject<Boolean> provided = androidComponent.getLockSubject();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Scoped AppNavigator. The catalog, upload-select, action bar and grid PMs and the
        // fragment injector all receive this provider, so they share one navigator per component.
        this.squareCacheProvider = ScopedProvider.create(NavigatorFactory.create(
                builder.commonUIModule));
        // The three image repositories below come from the application and are passed, in this
        // order, to both the catalog PM and the grid view PM factories.
        this.squareImageStoreProvider = new Factory<AllImageRepo>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public AllImageRepo get() {
                AllImageRepo provided = androidComponent.getAllImageRepo();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.squareImageSourceProvider = new Factory<MineImageRepo>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public MineImageRepo get() {
                MineImageRepo provided = androidComponent.getMineImageRepo();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.squareImageFilterProvider = new Factory<FriendImageRepo>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public FriendImageRepo get() {
                FriendImageRepo provided = androidComponent.getFriendImageRepo();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.imageDataProvider = new Factory<SquareApi>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public SquareApi get() {
                SquareApi provided = androidComponent.getSquareApi();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // SortedSquareImageDataSet from the application. It goes to the catalog PM, grid PM,
        // adapter and fragment injector.
        this.sortedImageSetProvider = new Factory<SortedSquareImageDataSet>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public SortedSquareImageDataSet get() {
                SortedSquareImageDataSet provided = androidComponent.getSortedSquareImageDataSet();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.imageListStoreProvider = new Factory<AppConfig>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public AppConfig get() {
                AppConfig provided = androidComponent.getAppConfig();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // getMyId returns a boxed Long, so a missing id shows up as null and is rejected here
        // rather than unboxed later.
        this.userIdProvider = new Factory<Long>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public Long get() {
                Long provided = androidComponent.getMyId();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // getMyNickname is checked the same way. An empty string passes, only null is rejected.
        this.userNameProvider = new Factory<String>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public String get() {
                String provided = androidComponent.getMyNickname();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // This members injector sets the id and nickname onto a ResourceHelper after it is
        // constructed. Both providers above must be assigned first.
        this.userMembersInjector =
                ResourceHelperMembersInjector.create(userIdProvider, userNameProvider);
        // Not wrapped in ScopedProvider, so any reuse of ResourceHelper instances is up to
        // ResourceHelperFactory. Nothing in this component caches them.
        this.userProvider = ResourceHelperFactory.create(userMembersInjector, contextProvider);
        // Scoped catalog PM built from eleven providers. popupWindowProvider,
        // squareActivityPMProvider and the fragment injector all reach it through this one
        // provider and so see the same instance.
        this.catalogPMProvider = ScopedProvider.create(SquareCatalogPMFactory.create(
                builder.pMModule,
                squareImageStoreProvider,
                squareImageSourceProvider,
                squareImageFilterProvider,
                imageDataProvider,
                settingsProvider,
                sortedImageSetProvider,
                imageListStoreProvider,
                userProvider,
                pictureRepositoryProvider,
                squareCacheProvider));
        // Supplies getScreenWidth from the application. It is passed to both popup window
        // factories and to the popup size injector.
        this.pageSizeProvider = new Factory<Integer>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public Integer get() {
                Integer provided = androidComponent.getScreenWidth();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // The catalog popup window is stored in popupWindowProvider, and the upload-select popup
        // below is stored in catalogPopupWindow. Check the factory, not the field name, when
        // changing either one. It depends on the shared view binder and the scoped catalog PM.
        this.popupWindowProvider = ScopedProvider.create(CatalogPopupWindowFactory.create(
                builder.pMModule,
                viewBinderProvider,
                catalogPMProvider,
                pageSizeProvider));
        // Supplies getScreenHeight from the application. Only the popup size injector uses it.
        this.columnCountProvider = new Factory<Integer>() {
            private final ApplicationComponent androidComponent = builder.androidComponent;

            @Override
            public Integer get() {
                Integer provided = androidComponent.getScreenHeight();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        // Scoped upload-select PM. The activity PM, fragment injector and upload-select popup
        // window share this one instance.
        this.uploadSelectPMProvider = ScopedProvider.create(SquareUploadSelectPMFactory.create(
                builder.pMModule,
                squareCacheProvider,
                pictureRepositoryProvider,
                settingsCacheProvider));
        // Scoped popup window built by UploadSelectPopupWindowFactory around the upload-select PM,
        // using the same width provider as the catalog popup.
        this.catalogPopupWindow = ScopedProvider.create(UploadSelectPopupWindowFactory.create(
                builder.pMModule,
                viewBinderProvider,
                uploadSelectPMProvider,
                pageSizeProvider));
        // Collects width, height and both popup window providers for injection into PopupHelper.
        // It must exist before reviewPresenterProvider is created on the next lines.
        this.reviewMembersInjector = PopupSizeInjector.create(
                pageSizeProvider,
                columnCountProvider,
                popupWindowProvider,
                catalogPopupWindow);
        // Scoped Activity from activityModule, shared by the PopupHelper and the grid adapter.
        this.activityProvider = ScopedProvider.create(ActivityFactory.create(builder.activityModule));
        // Scoped PopupHelper that receives the popup size injector. Both the action bar PM and the
        // activity PM get this same instance.
        this.reviewPresenterProvider = ScopedProvider.create(PopupHelperFactory.create(
                reviewMembersInjector, activityProvider));
        // The action bar PM depends on the popup window and PopupHelper providers, so it is
        // created after both of them.
        this.squareActionBarPMProvider = ScopedProvider.create(SquareActionBarPMFactory.create(
                builder.pMModule,
                imageRepositoryProvider,
                settingsProvider,
                uiHelperProvider,
                booleanObservableProvider,
                squareCacheProvider,
                popupWindowProvider,
                reviewPresenterProvider,
                userProvider));
        // This binding is scoped, so the grid view PM works with the single rx.subjects.BehaviorSubject instance this
        // component holds.
        this.imageListProvider =
                ScopedProvider.create(SquareImagesSubjectFactory.create(builder.squarePMModule));
        // Grid PM gets the scoped image-list subject together with the repositories, controller,
        // navigator and data set already shared with the catalog PM.
        this.squareGridViewPMProvider = ScopedProvider.create(SquareGridViewPMFactory.create(
                builder.pMModule,
                squareImageStoreProvider,
                squareImageSourceProvider,
                squareImageFilterProvider,
                settingsProvider,
                squareCacheProvider,
                imageListProvider,
                sortedImageSetProvider,
                imageListStoreProvider,
                pictureRepositoryProvider));
        // Aggregates five PM providers. Each one is scoped, so the activity PM holds the very
        // instances the fragment injector places on the fragment.
        this.squareActivityPMProvider = ScopedProvider.create(SquareActivityPMFactory.create(
                builder.pMModule,
                squareActionBarPMProvider,
                uploadSelectPMProvider,
                reviewPresenterProvider,
                catalogPMProvider,
                squareGridViewPMProvider));
        // Scoped adapter built from the shared Activity and sorted data set.
        this.dataHelperProvider = ScopedProvider.create(ImageGridAdapter4Factory.create(
                builder.pMModule,
                activityProvider,
                sortedImageSetProvider));
        // Scoped action bar View, bound through the shared view binder to the scoped action bar
        // PM.
        this.viewProvider = ScopedProvider.create(SquareActionBarFactory.create(
                builder.uIModule,
                viewBinderProvider,
                squareActionBarPMProvider));
        // The Fragment superclass gets a no-op injector, so only SquareFragment's own fields are
        // set. The eleven providers are read when injectMembers runs, so scoped objects are
        // created lazily, on the first inject rather than at build time.
        this.squareFragmentMembersInjector = SquareFragmentInjector.create(
                MembersInjectors.<Fragment>noOp(),
                squareActivityPMProvider,
                squareActionBarPMProvider,
                uploadSelectPMProvider,
                squareGridViewPMProvider,
                squareCacheProvider,
                settingsProvider,
                catalogPMProvider,
                dataHelperProvider,
                viewProvider,
                sortedImageSetProvider);
        // Scoped Fragment from fragmentModule, created last. No other binding in this method takes
        // this provider.
        this.fragmentProvider = ScopedProvider.create(FragmentFactory.create(builder.fragmentModule));
    }

    /**
     * Injecting several fragments through one component gives them the same scoped instances. A
     * new component built from a fresh Builder produces new ones.
     */
    @Override
    public void inject(SquareFragment fragment) {
        squareFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Each setter rejects null at once with a NullPointerException carrying the given message, and
     * returns this for chaining. build() then checks that the required modules are present.
     */
    public static final class Builder {
        private SquareImagesModule squarePMModule;
        private NavigatorModule commonUIModule;
        private ActivityModule activityModule;
        private FragmentModule fragmentModule;
        private EmptyModule squareFragmentModule;
        private PresentationModule pMModule;
        private ActivityResultModule somethingModule;
        private ApplicationComponent androidComponent;
        private ActionBarModule uIModule;
        private ContextModule contextModule;

        private Builder() {}

        public Builder squareImagesModule(SquareImagesModule squarePMModule) {
            if (squarePMModule == null) {
                throw new NullPointerException("squarePMModule");
            }
            this.squarePMModule = squarePMModule;
            return this;
        }

        public Builder navigatorModule(NavigatorModule commonUIModule) {
            if (commonUIModule == null) {
                throw new NullPointerException("commonUIModule");
            }
            this.commonUIModule = commonUIModule;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            if (fragmentModule == null) {
                throw new NullPointerException("fragmentModule");
            }
            this.fragmentModule = fragmentModule;
            return this;
        }

        public Builder emptyModule(EmptyModule squareFragmentModule) {
            if (squareFragmentModule == null) {
                throw new NullPointerException("squareFragmentModule");
            }
            this.squareFragmentModule = squareFragmentModule;
            return this;
        }

        public Builder presentationModule(PresentationModule pMModule) {
            if (pMModule == null) {
                throw new NullPointerException("pMModule");
            }
            this.pMModule = pMModule;
            return this;
        }

        public Builder activityResultModule(ActivityResultModule somethingModule) {
            if (somethingModule == null) {
                throw new NullPointerException("somethingCanStartActivityForResultModule");
            }
            this.somethingModule = somethingModule;
            return this;
        }

        public Builder applicationComponent(ApplicationComponent androidComponent) {
            if (androidComponent == null) {
                throw new NullPointerException("androidComponent");
            }
            this.androidComponent = androidComponent;
            return this;
        }

        public Builder actionBarModule(ActionBarModule uIModule) {
            if (uIModule == null) {
                throw new NullPointerException("uIModule");
            }
            this.uIModule = uIModule;
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            if (contextModule == null) {
                throw new NullPointerException("contextModule");
            }
            this.contextModule = contextModule;
            return this;
        }

        /**
         * Checks run in a fixed order, and the first missing module wins. For example, if both
         * pMModule and androidComponent are unset, the message names pMModule. EmptyModule is the
         * only module given a default.
         */
        public SquareFragmentComponent build() {
            if (squarePMModule == null) {
                throw new IllegalStateException("squarePMModule must be set");
            }
            if (commonUIModule == null) {
                throw new IllegalStateException("commonUIModule must be set");
            }
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (contextModule == null) {
                throw new IllegalStateException("contextModule must be set");
            }
            if (fragmentModule == null) {
                throw new IllegalStateException("fragmentModule must be set");
            }
            // The only optional module: when emptyModule was never called, a new EmptyModule is
            // created instead of failing.
            if (squareFragmentModule == null) {
                this.squareFragmentModule = new EmptyModule();
            }
            if (pMModule == null) {
                throw new IllegalStateException("pMModule must be set");
            }
            if (uIModule == null) {
                throw new IllegalStateException("uIModule must be set");
            }
            if (somethingModule == null) {
                throw new IllegalStateException(
                        "somethingCanStartActivityForResultModule must be set");
            }
            if (androidComponent == null) {
                throw new IllegalStateException("androidComponent must be set");
            }
            // The builder's modules are read during initialize. Calling build() again returns a
            // separate component with its own scoped instances that share the same module objects.
            return new SquareComponent(this);
        }
    }
}
