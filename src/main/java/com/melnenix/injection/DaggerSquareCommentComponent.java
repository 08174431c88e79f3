/*
 * Builds the object graph for SquareCommentActivity. The Builder collects three modules and an
 * ApplicationComponent, and build() checks them and calls initialize, which turns each dependency
 * into a Provider field. Seven dependencies are ApplicationComponent lookups and three come from
 * module factories wrapped in ScopedProvider, and all ten feed the scoped SquareCommentActivityPM
 * provider. inject then hands the activity to a members injector built from that PM provider.
 * Providers are assigned in dependency order, because each factory receives the field values as
 * they stand at the moment it is called.
 */
package com.melnenix.injection;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.SquareCommentActivity;
import com.melnenix.ui.SquareCommentActivityMembersInjector;
import com.melnenix.ui.pm.SquareCommentActivityPM;
import com.melnenix.update.async.MainThreadExecutor;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSquareCommentComponent implements SquareCommentActivityComponent {
  private Provider<PublishSubject<SquareImage>> squareImageListProvider;
  private Provider<SquareImageController> dataManagerProvider;
  /**
   * Supplies the AppNavigator from the navigator module. Unlike the ApplicationComponent lookups
   * it is scoped, so every get() on this component returns the instance created first.
   */
  private Provider<AppNavigator> squareImageRepositoryProvider;
  private Provider<SquareImage> squareImageProvider;
  private Provider<SquareApi> dataEngineProvider;
  private Provider<ToastHelper> userInfoProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<MainThreadExecutor> updateDataProvider;
  private Provider<DisplayImageOptions> displayOptionsProvider;
  private Provider<BehaviorSubject<SquareImage>> squareImageIndexProvider;
  /**
   * The PM is scoped, so any PM taken from this field is the same instance for the life of this
   * component. A component from another build() call gets its own PM.
   */
  private Provider<SquareCommentActivityPM> squareCommentPMProvider;
  /**
   * Assigned last in initialize because it needs squareCommentPMProvider to be set already.
   */
  private MembersInjector<SquareCommentActivity> squareCommentActivityInjector;

  /**
   * Only Builder.build calls this, passing itself after all four required inputs have been
   * checked. The assert only runs when assertions are enabled.
   */
  private DaggerSquareCommentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Its build() throws until all four setters have been
   * called.
   */
  public static Builder builder() {  
    return new Builder();
  }


  private void initialize(final Builder builder) {  
    // These Factory wrappers cache nothing. Every get() asks ApplicationComponent again, and a null result
    // fails at lookup time, not at build().
    this.squareImageListProvider = 
        new Factory<PublishSubject<SquareImage>>() {
          // This reads builder.androidComponent when the wrapper is created. A later
          // appComponent call on the same Builder does not reach this component.
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public PublishSubject<SquareImage> get() {    
            PublishSubject<SquareImage> provided = component.getUpdatedSquareImageSubject();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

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

    // builder.commonUIModule is read now and passed to NavigatorFactory, and ScopedProvider keeps
    // the first result for the lifetime of this component.
    this.squareImageRepositoryProvider = 
        ScopedProvider.create(
            NavigatorFactory.create(
                builder.commonUIModule));

    // The same scoping applies to the SquareImage from squareCommentModule: each component holds
    // one SquareImage, however many times it is asked for.
    this.squareImageProvider = 
        ScopedProvider.create(
            SquareImageFactory.create(
                builder.squareCommentModule));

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

    // Scoped as well, so the PM is always given the same DisplayImageOptions within one component.
    this.displayOptionsProvider = 
        ScopedProvider.create(
            DisplayImageOptionsFactory.create(
                builder.squareCommentModule));

    this.squareImageIndexProvider = 
        new Factory<BehaviorSubject<SquareImage>>() {
          private final ApplicationComponent component = builder.androidComponent;

          @Override
          public BehaviorSubject<SquareImage> get() {    
            BehaviorSubject<SquareImage> provided = component.getSquareImageSubject();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Every provider passed here must already be assigned. If this statement moved above any of
    // them, the factory would receive null for that argument. The arguments are pMModule plus the
    // ten providers above.
    this.squareCommentPMProvider = 
        ScopedProvider.create(
            SquareCommentActivityPMFactory.create(
                builder.pMModule, 
                squareImageListProvider, 
                dataManagerProvider, 
                squareImageRepositoryProvider, 
                squareImageProvider, 
                dataEngineProvider, 
                userInfoProvider, 
                imageLoaderProvider, 
                updateDataProvider, 
                displayOptionsProvider, 
                squareImageIndexProvider));

    // The raw cast lets the generic no-op injector fill the supertype slot, so no supertype
    // members are injected and only the PM provider is handed over.
    this.squareCommentActivityInjector = 
        SquareCommentActivityMembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), 
            squareCommentPMProvider);
  }

  /**
   * May be called more than once, for example for a recreated activity, and each call draws on the
   * same scoped PM provider.
   */
  @Override
  public void inject(SquareCommentActivity squareCommentActivity) {  
    squareCommentActivityInjector.injectMembers(squareCommentActivity);
  }

  /**
   * Collects the four inputs. Each setter rejects null at once with NullPointerException, and a
   * second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private NavigatorModule commonUIModule;
    private PresentationModule pMModule;
    private SquareImageModule squareCommentModule;
    private ApplicationComponent androidComponent;
  
    private Builder() {
    }
  
    /**
     * The checks run in a fixed order, so when several inputs are missing only the first one is
     * reported, for example commonUIModule ahead of pMModule. Each successful call creates a new
     * component with its own scoped caches.
     */
    public SquareCommentActivityComponent build() {
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (squareCommentModule == null) {
        throw new IllegalStateException("squareCommentModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerSquareCommentComponent(this);
    }
  
    public Builder navigatorModule(NavigatorModule commonUIModule) {
      if (commonUIModule == null) {
        throw new NullPointerException("commonUIModule");
      }
      this.commonUIModule = commonUIModule;
      return this;
    }
  
    public Builder presentationModule(PresentationModule pMModule) {
      if (pMModule == null) {
        throw new NullPointerException("pMModule");
      }
      this.pMModule = pMModule;
      return this;
    }
  
    public Builder squareImageModule(SquareImageModule squareCommentModule) {
      if (squareCommentModule == null) {
        throw new NullPointerException("squareCommentModule");
      }
      this.squareCommentModule = squareCommentModule;
      return this;
    }
  
    /**
     * This value is required: build() refuses to proceed without it, and every one of the seven
     * lookup wrappers calls getters on it.
     */
    public Builder appComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
