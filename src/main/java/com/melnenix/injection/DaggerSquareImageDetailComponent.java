/*
 * Assembles the dependency graph for SquareImageDetailActivity from seven Builder inputs.
 * initialize creates one Provider field per dependency. Most are uncached wrappers around
 * ApplicationComponent getters, and the rest come from module factories, some wrapped in
 * ScopedProvider so that each component creates them once. Nineteen of these providers go into an
 * ImageActions members injector, whose factory then serves both the detail PM and the action-bar
 * PM, and a ResourceHelper built from the user id, nickname and context is the action-bar PM's
 * other input. inject passes the activity to a members injector holding the two scoped PM
 * providers, so fields must be assigned before any factory that takes them.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.SquareImageDetailActivity;
import com.melnenix.ui.SquareImageDetailActivityMembersInjector;
import com.melnenix.ui.pm.SquareImageDetailActivityActionBarPM;
import com.melnenix.ui.pm.SquareImageDetailActivityPM;
import com.melnenix.update.async.MainThreadExecutor;

import rx.subjects.BehaviorSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

/**
 * Wires SquareImageDetailActivity with its main PM and its action-bar PM. Both are built from one
 * set of ApplicationComponent lookups and module providers.
 */
public final class DaggerSquareImageDetailComponent implements SquareImageDetailActivityComponent {
  /**
   * Passed both to the ImageActions injector and to the detail PM factory. Each of them re-queries
   * ApplicationComponent through this wrapper.
   */
  private Provider<SquareImageController> dataManagerProvider;
  private Provider<SquareImage> squareImageProvider;
  private Provider<MainThreadExecutor> updateDataProvider;
  private Provider<ToastHelper> userInfoProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<DisplayImageOptions> displayOptionsProvider;
  private Provider<SquareApi> dataEngineProvider;
  private Provider<SortedSquareImageDataSet> sortedImageDataSetProvider;
  private Provider<BehaviorSubject<Integer>> integerListProvider;
  /**
   * A scoped Activity from activityModule. The page-index factory and the ImageActions injector
   * both read it, so within one component they share the same instance.
   */
  private Provider<Activity> activityProvider2;
  private Provider<Integer> widthProvider;
  private Provider<Integer> heightProvider;
  /**
   * Has no ScopedProvider wrapper, so this component adds no caching to the Integer it supplies.
   */
  private Provider<Integer> pageSizeProvider;
  /**
   * A scoped Integer built from activityModule and the Activity provider. It is computed on the
   * first get() and then kept.
   */
  private Provider<Integer> pageIndexProvider;
  private Provider<BehaviorSubject<PhotoSource>> imageInfoListProvider;
  private Provider<List<ImageInfoExt>> imageInfoExtListProvider;
  private Provider<Long> userIdProvider;
  /**
   * Supplies the String returned by getMyNickname. It is given to both the ImageActions injector
   * and the ResourceHelper injector.
   */
  private Provider<String> tokenProvider;
  private Provider<ControlAttribute> accountProvider;
  private Provider<ControlStreams> settingsProvider;
  private Provider<WebService> webServiceProvider;
  private Provider<DataProvider> dataStoreProvider;
  /**
   * Supplies the Boolean from isGuest. Because the wrapper is uncached, each lookup sees
   * ApplicationComponent's answer at that moment.
   */
  private Provider<Boolean> booleanProvider;
  /**
   * Fills an ImageActions from nineteen providers. ImageActionsFactory receives it and applies it
   * to what it creates.
   */
  private MembersInjector<ImageActions> detailPMInjector;
  /**
   * Has no ScopedProvider wrapper. Both the detail PM factory and the action-bar PM factory
   * receive this same provider object.
   */
  private Provider<ImageActions> detailPMProvider;
  private Provider<SquareImageDetailActivityPM> squareImageDetailPMProvider;
  private Provider<AppNavigator> commonUIProvider;
  private Provider<WatchManager> cacheProvider;
  /**
   * Injects a ResourceHelper using only the user id and nickname providers.
   */
  private MembersInjector<ResourceHelper> activityDataInjector;
  private Provider<Context> contextProvider;
  /**
   * Combines the ResourceHelper injector with the scoped Context. It is unscoped, and only the
   * action-bar PM factory uses it.
   */
  private Provider<ResourceHelper> activityProvider;
  private Provider<SquareImageDetailActivityActionBarPM> actionBarPMProvider;
  private MembersInjector<SquareImageDetailActivity> squareImageDetailInjector;

  /**
   * Only Builder.build calls this, after all seven inputs have been checked.
   */
  private DaggerSquareImageDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call starts an empty Builder. All seven setters must run before build() succeeds.
   */
  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  
    // Each ApplicationComponent wrapper here asks again on every get() and caches nothing. A null result
    // throws at lookup, not at build().
    this.dataManagerProvider = 
        new Factory<SquareImageController>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public SquareImageController get() {    
            SquareImageController provided = component.getSquareImageController();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Scoped: one SquareImage per component, made by DetailSquareImageFactory from
    // squareImageDetailActivityModule.
    this.squareImageProvider = 
        ScopedProvider.create(
            DetailSquareImageFactory.create(
                builder.squareImageDetailActivityModule));

    this.updateDataProvider = 
        new Factory<MainThreadExecutor>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public MainThreadExecutor get() {    
            MainThreadExecutor provided = component.getMainThreadExecutor();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.userInfoProvider = 
        new Factory<ToastHelper>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public ToastHelper get() {    
            ToastHelper provided = component.getToastHelper();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.imageLoaderProvider = 
        new Factory<ImageLoader>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public ImageLoader get() {    
            ImageLoader provided = component.getImageLoader();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Scoped as well, so every get() within this component yields the DisplayImageOptions created
    // first.
    this.displayOptionsProvider = 
        ScopedProvider.create(
            DetailDisplayImageOptionsFactory.create(
                builder.squareImageDetailActivityModule));

    this.dataEngineProvider = 
        new Factory<SquareApi>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public SquareApi get() {    
            SquareApi provided = component.getSquareApi();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.sortedImageDataSetProvider = 
        new Factory<SortedSquareImageDataSet>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public SortedSquareImageDataSet get() {    
            SortedSquareImageDataSet provided = component.getSortedSquareImageDataSet();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // This supplies the BehaviorSubject<Integer> from getSquareCurrentPosSubject. It is passed only to the
    // detail PM.
    this.integerListProvider = 
        new Factory<BehaviorSubject<Integer>>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public BehaviorSubject<Integer> get() {    
            BehaviorSubject<Integer> provided = component.getSquareCurrentPosSubject();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Must be assigned before pageIndexProvider, which takes this field as an argument. Placed
    // below it, the factory would receive null.
    this.activityProvider2 = 
        ScopedProvider.create(
            ActivityFactory.create(
                builder.activityModule));

    // The width is boxed and uncached. A null is rejected here rather than failing later when it
    // is unboxed, and each lookup reflects whatever ApplicationComponent returns at that moment.
    this.widthProvider = 
        new Factory<Integer>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public Integer get() {    
            Integer provided = component.getScreenWidth();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.heightProvider = 
        new Factory<Integer>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public Integer get() {    
            Integer provided = component.getScreenHeight();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // With no ScopedProvider wrapper, every get() goes straight to the factory built from
    // activityModule.
    this.pageSizeProvider = 
        ConfigIntegerFactory.create(
            builder.activityModule);

    // Depends on activityProvider2 from above. Its result is computed on the first get() and
    // reused after that.
    this.pageIndexProvider = 
        ScopedProvider.create(
            ImageLoaderProvider.create(
                builder.activityModule, activityProvider2));

    // Scoped, so within one component there is one BehaviorSubject<PhotoSource>. Every
    // ImageActions injected through detailPMInjector therefore sees the same subject.
    this.imageInfoListProvider = 
        ScopedProvider.create(
            PresenterStateSubjectFactory.create(
                builder.pMModule));

    // Unscoped, so this component does not cache the List<ImageInfoExt>.
    this.imageInfoExtListProvider = 
        ImageInfoListFactory2.create(
            builder.pMModule);

    this.userIdProvider = 
        new Factory<Long>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public Long get() {    
            Long provided = component.getMyId();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.tokenProvider = 
        new Factory<String>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public String get() {    
            String provided = component.getMyNickname();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accountProvider = 
        new Factory<ControlAttribute>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public ControlAttribute get() {    
            ControlAttribute provided = component.getControlDisplayAttribute();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.settingsProvider = 
        new Factory<ControlStreams>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public ControlStreams get() {    
            ControlStreams provided = component.getControlStreams();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.webServiceProvider = 
        new Factory<WebService>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public WebService get() {    
            WebService provided = component.getWebService();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.dataStoreProvider = 
        new Factory<DataProvider>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public DataProvider get() {    
            DataProvider provided = component.getDataProvider();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.booleanProvider = 
        new Factory<Boolean>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public Boolean get() {    
            Boolean provided = component.isGuest();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // A scoped AppNavigator handed to both the ImageActions injector and the detail PM factory, so
    // any instance either one takes from it is the same.
    this.commonUIProvider = 
        ScopedProvider.create(
            NavigatorFactory.create(
                builder.commonUIModule));

    // Uncached like the other lookups, and the last provider the ImageActions injector needs,
    // which is why it is assigned just before that injector.
    this.cacheProvider = 
        new Factory<WatchManager>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public WatchManager get() {    
            WatchManager provided = component.getWatchManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // All nineteen providers must already be assigned, from activityProvider2 down to
    // cacheProvider. They are passed in the positional order the injector's create method takes.
    this.detailPMInjector = 
        ImageActionsMembersInjector.create(
            activityProvider2, 
            widthProvider, 
            heightProvider, 
            pageSizeProvider, 
            pageIndexProvider, 
            imageInfoListProvider, 
            imageInfoExtListProvider, 
            userIdProvider, 
            tokenProvider, 
            accountProvider, 
            settingsProvider, 
            webServiceProvider, 
            dataEngineProvider, 
            userInfoProvider, 
            dataStoreProvider, 
            booleanProvider, 
            commonUIProvider, 
            dataManagerProvider, 
            cacheProvider);

    // Built after detailPMInjector because the factory is given that injector. Both PM factories
    // below receive this same unscoped provider.
    this.detailPMProvider = 
        ImageActionsFactory.create(detailPMInjector);

    // pMModule plus eleven providers. This needs detailPMProvider and commonUIProvider assigned
    // above, and the result is scoped, giving one detail PM per component.
    this.squareImageDetailPMProvider = 
        ScopedProvider.create(
            SquareImageDetailActivityPMFactory.create(
                builder.pMModule, 
                dataManagerProvider, 
                squareImageProvider, 
                updateDataProvider, 
                userInfoProvider, 
                imageLoaderProvider, 
                displayOptionsProvider, 
                dataEngineProvider, 
                sortedImageDataSetProvider, 
                integerListProvider, 
                detailPMProvider, 
                commonUIProvider));

    // Both providers it receives re-query ApplicationComponent on each get(), so the id and
    // nickname are read at injection time, not at build().
    this.activityDataInjector = 
        ResourceHelperMembersInjector.create(
            userIdProvider, 
            tokenProvider);

    // Scoped Context from contextModule. It must be assigned before activityProvider, which takes
    // it.
    this.contextProvider = 
        ScopedProvider.create(
            ContextProvider.create(
                builder.contextModule));

    // Unscoped: this component does not cache the ResourceHelper, and it only pairs the injector
    // above with the scoped Context.
    this.activityProvider = 
        ResourceHelperFactory.create(activityDataInjector, contextProvider);

    // Scoped, giving one action-bar PM per component. It needs activityProvider and
    // detailPMProvider to be set already.
    this.actionBarPMProvider = 
        ScopedProvider.create(
            SquareImageDetailActivityActionBarPMFactory.create(
                builder.pMModule, activityProvider, detailPMProvider));

    // The raw cast lets the no-op injector fill the supertype slot, so only the two PM providers
    // are handed to the activity injector.
    this.squareImageDetailInjector = 
        SquareImageDetailActivityMembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), 
            squareImageDetailPMProvider, 
            actionBarPMProvider);
  }

  /**
   * Each call draws on the same two scoped PM providers, so repeated calls on one component reuse
   * any PM already created.
   */
  @Override
  public void inject(SquareImageDetailActivity activity) {  
    squareImageDetailInjector.injectMembers(activity);
  }

  /**
   * Collects the seven inputs. Each setter rejects null at once with NullPointerException, and a
   * later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private SquareImageDetailModule squareImageDetailActivityModule;
    private PresentationModule pMModule;
    private ContextModule contextModule;
    private ActivityModule activityModule;
    private ActionBarModule uIModule;
    private NavigatorModule commonUIModule;
    private ApplicationComponent androidComponent;
  
    private Builder() {
    }
  
    /**
     * The checks run in a fixed order, so only the first missing input is reported. All seven are
     * required, actionBarModule included, and each successful call makes a new component with
     * fresh scoped caches.
     */
    public SquareImageDetailActivityComponent build() {
      if (squareImageDetailActivityModule == null) {
        throw new IllegalStateException("squareImageDetailActivityModule must be set");
      }
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerSquareImageDetailComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    public Builder navigatorModule(NavigatorModule commonUIModule) {
      if (commonUIModule == null) {
        throw new NullPointerException("commonUIModule");
      }
      this.commonUIModule = commonUIModule;
      return this;
    }
  
    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }
  
    public Builder presentationModule(PresentationModule pMModule) {
      if (pMModule == null) {
        throw new NullPointerException("pMModule");
      }
      this.pMModule = pMModule;
      return this;
    }
  
    public Builder squareImageDetailModule(SquareImageDetailModule squareImageDetailActivityModule) {
      if (squareImageDetailActivityModule == null) {
        throw new NullPointerException("squareImageDetailActivityModule");
      }
      this.squareImageDetailActivityModule = squareImageDetailActivityModule;
      return this;
    }
  
    /**
     * Each lookup wrapper keeps the reference read from this field when initialize runs. Setting
     * it again after build() only affects components built later.
     */
    public Builder appComponent(ApplicationComponent androidComponent) {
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
  }
}
