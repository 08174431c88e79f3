package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.AlbumHost;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.CloudAlbumGridActivity;
import com.melnenix.ui.CloudAlbumGridActivityMembersInjector;
import com.melnenix.ui.LocalAlbumGridActivity;
import com.melnenix.ui.LocalAlbumGridActivityMembersInjector;
import com.melnenix.ui.pm.CloudAlbumGridActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumSelecActivityPM;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumGridActivityActionBarPM;

import rx.subjects.BehaviorSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import uk.co.senab.photup.adapter.PhotoGridAdapter;

/**
 * Object graph of the two album grids (cloud and local) from which a picture is picked for the
 * square. Scoped providers are made once per component.
 */
public final class ActivityComponent implements AppComponent {
  private Provider<Activity> activityProvider;
  private Provider<Integer> screenWidthProvider;
  private Provider<Integer> screenHeightProvider;
  private Provider<Integer> upperBarHeightProvider;
  private Provider<Integer> statusBarHeightProvider;
  private Provider<BehaviorSubject<PhotoSource>> photoSourceSubjectProvider;
  private Provider<List<ImageInfoExt>> imageListProvider;
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private Provider<ControlAttribute> controlDisplayAttributeProvider;
  private Provider<ControlStreams> controlStreamsProvider;
  private Provider<WebService> webServiceProvider;
  private Provider<SquareApi> squareApiProvider;
  private Provider<ToastHelper> toastHelperProvider;
  private Provider<DataProvider> dataProvider;
  private Provider<Boolean> isGuestProvider;
  private Provider<AppNavigator> navigatorProvider;
  private Provider<SquareImageController> squareImageControllerProvider;
  private Provider<WatchManager> watchManagerProvider;
  private MembersInjector<ImageActions> imageActionsMembersInjector;
  private Provider<ImageActions> imageActionsProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<Context> contextProvider;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<EmptyPM> emptyPMProvider;
  private Provider<AlbumHost> albumHostProvider;
  private Provider<CloudAlbumSelecActivityPM> cloudAlbumSelecActivityPMProvider;
  private Provider<CloudAlbumGridActivityActionBarPM> cloudAlbumGridActionBarPMProvider;
  private MembersInjector<CloudAlbumGridActivity> cloudAlbumGridActivityMembersInjector;
  private Provider<PhotoGridAdapter> photoGridAdapterProvider;
  private Provider<LocalAlbumGridActivityActionBarPM> localAlbumGridActionBarPMProvider;
  private Provider<CursorProvider> cursorProviderProvider;
  private MembersInjector<LocalAlbumGridActivity> localAlbumGridActivityMembersInjector;

  private ActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider field must be assigned above its first use, or its consumer is handed null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityFactory.create(builder.activityModule));
    this.screenWidthProvider = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Integer get() {
          Integer provided = appComponent.getScreenWidth();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.screenHeightProvider = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Integer get() {
          Integer provided = appComponent.getScreenHeight();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.upperBarHeightProvider = ConfigIntegerFactory.create(builder.activityModule);
    this.statusBarHeightProvider = ScopedProvider.create(ImageLoaderProvider.create(builder.activityModule, activityProvider));
    this.photoSourceSubjectProvider = ScopedProvider.create(PresenterStateSubjectFactory.create(builder.pMModule));
    this.imageListProvider = ImageInfoListFactory2.create(builder.pMModule);
    this.myIdProvider = new Factory<Long>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Long get() {
          Long provided = appComponent.getMyId();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.myNicknameProvider = new Factory<String>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public String get() {
          String provided = appComponent.getMyNickname();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.controlDisplayAttributeProvider = new Factory<ControlAttribute>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public ControlAttribute get() {
          ControlAttribute provided = appComponent.getControlDisplayAttribute();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.controlStreamsProvider = new Factory<ControlStreams>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public ControlStreams get() {
          ControlStreams provided = appComponent.getControlStreams();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.webServiceProvider = new Factory<WebService>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public WebService get() {
          WebService provided = appComponent.getWebService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.squareApiProvider = new Factory<SquareApi>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public SquareApi get() {
          SquareApi provided = appComponent.getSquareApi();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.toastHelperProvider = new Factory<ToastHelper>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public ToastHelper get() {
          ToastHelper provided = appComponent.getToastHelper();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.dataProvider = new Factory<DataProvider>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public DataProvider get() {
          DataProvider provided = appComponent.getDataProvider();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.isGuestProvider = new Factory<Boolean>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public Boolean get() {
          Boolean provided = appComponent.isGuest();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.navigatorProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUIModule));
    this.squareImageControllerProvider = new Factory<SquareImageController>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public SquareImageController get() {
          SquareImageController provided = appComponent.getSquareImageController();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.watchManagerProvider = new Factory<WatchManager>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public WatchManager get() {
          WatchManager provided = appComponent.getWatchManager();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // ImageActions takes its nineteen dependencies by member injection; the order must match
    // ImageActionsMembersInjector.create.
    this.imageActionsMembersInjector = ImageActionsMembersInjector.create(activityProvider, screenWidthProvider, screenHeightProvider, upperBarHeightProvider, statusBarHeightProvider, photoSourceSubjectProvider, imageListProvider, myIdProvider, myNicknameProvider, controlDisplayAttributeProvider, controlStreamsProvider, webServiceProvider, squareApiProvider, toastHelperProvider, dataProvider, isGuestProvider, navigatorProvider, squareImageControllerProvider, watchManagerProvider);
    // Not scoped: every consumer gets its own ImageActions, as in the viewer component.
    this.imageActionsProvider = ImageActionsFactory.create(imageActionsMembersInjector);
    this.resourceHelperMembersInjector = ResourceHelperMembersInjector.create(myIdProvider, myNicknameProvider);
    this.contextProvider = ScopedProvider.create(ContextProvider.create(builder.contextModule));
    this.resourceHelperProvider = ResourceHelperFactory.create(resourceHelperMembersInjector, contextProvider);
    this.emptyPMProvider = EmptyPMFactory.create(builder.pMModule);
    this.albumHostProvider = AlbumHostFactory.create(builder.pMModule, contextProvider, imageListProvider);
    this.cloudAlbumSelecActivityPMProvider = CloudAlbumSelectActivityPMFactory.create(builder.pMModule);
    this.cloudAlbumGridActionBarPMProvider = CloudAlbumGridActionBarPMFactory.create(builder.pMModule, navigatorProvider, resourceHelperProvider);
    // noOp: AbstractActivity declares no injected members.
    this.cloudAlbumGridActivityMembersInjector = CloudAlbumGridActivityMembersInjector.create(MembersInjectors.noOp(), albumHostProvider, cloudAlbumSelecActivityPMProvider, cloudAlbumGridActionBarPMProvider, emptyPMProvider, imageActionsProvider);
    this.photoGridAdapterProvider = PhotupManagerFactory.create(builder.pMModule);
    this.localAlbumGridActionBarPMProvider = LocalAlbumGridActionBarPMFactory.create(builder.pMModule, navigatorProvider, resourceHelperProvider);
    this.cursorProviderProvider = ActivityScopedFactory.create(builder.activityModule, activityProvider);
    this.localAlbumGridActivityMembersInjector = LocalAlbumGridActivityMembersInjector.create(MembersInjectors.noOp(), photoGridAdapterProvider, emptyPMProvider, localAlbumGridActionBarPMProvider, cursorProviderProvider, imageActionsProvider);
  }

  @Override
  public void inject(CloudAlbumGridActivity activity) {
    cloudAlbumGridActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LocalAlbumGridActivity activity) {
    localAlbumGridActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PresentationModule pMModule;
    private ActionBarModule uIModule;
    private NavigatorModule commonUIModule;
    private ActivityModule activityModule;
    private ContextModule contextModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public AppComponent build() {
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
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
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new ActivityComponent(this);
    }

    public Builder presentationModule(PresentationModule pMModule) {
      if (pMModule == null) {
        throw new NullPointerException("pMModule");
      }
      this.pMModule = pMModule;
      return this;
    }

    public Builder actionBarModule(ActionBarModule uIModule) {
      if (uIModule == null) {
        throw new NullPointerException("uIModule");
      }
      this.uIModule = uIModule;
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

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder appComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
