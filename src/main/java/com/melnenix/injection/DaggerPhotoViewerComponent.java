package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.update.async.MainThreadExecutor;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

import uk.co.senab.photup.MyPhotoViewerActivity;
import uk.co.senab.photup.MyPhotoViewerActivityMembersInjector;
import uk.co.senab.photup.pm.MyPhotoViewerActivityPM;

/**
 * Object graph of the local photo viewer: its rating bar and the popups the bar opens.
 */
public final class DaggerPhotoViewerComponent implements PhotoViewerComponent {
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
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<InternalViewBinder> viewBinderProvider;
  private Provider<GroupInfo> groupInfoProvider;
  private Provider<PublishSubject<Integer>> changePageSubjectProvider;
  private Provider<MorePM> morePMProvider;
  private Provider<PopupWindow> moreWindowProvider;
  private Provider<PublishSubject<ImageInfoExt>> updatedImageSubjectProvider;
  private Provider<BehaviorSubject<ImageInfoExt>> imageInfoSubjectProvider;
  private Provider<MainThreadExecutor> mainThreadExecutorProvider;
  private Provider<MorePMForGroup> morePMForGroupProvider;
  private Provider<PopupWindow> moreWindowForGroupProvider;
  private Provider<DescriptionEditPM> descriptionEditPMProvider;
  private Provider<PopupWindow> descriptionEditWindowProvider;
  private Provider<PlayerService> playerServiceProvider;
  private Provider<AudioEditPM> audioEditPMProvider;
  private Provider<PopupWindow> audioEditWindowProvider;
  private MembersInjector<PopupWindowManager> popupWindowManagerMembersInjector;
  private Provider<PopupWindowManager> popupWindowManagerProvider;
  private Provider<uk.co.senab.cache.BitmapCache> imageStoreProvider;
  private Provider<SetRatingOperationBarPM> ratingOperationBarPMProvider;
  private Provider<MyPhotoViewerActivityPM> myPhotoViewerActivityPMProvider;
  private Provider<BehaviorSubject<Boolean>> lockSubjectProvider;
  private Provider<BehaviorSubject<ControlAttribute>> controlSubjectProvider;
  private MembersInjector<MyPhotoViewerActivity> myPhotoViewerActivityMembersInjector;

  private DaggerPhotoViewerComponent(Builder builder) {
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
    this.binderFactoryProvider = new Factory<BinderFactory>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BinderFactory get() {
          BinderFactory provided = appComponent.getBinderFactory();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.viewBinderProvider = ScopedProvider.create(ViewBinderFactory.create(builder.activityModule, binderFactoryProvider));
    this.groupInfoProvider = ScopedProvider.create(GroupInfoFactory.create(builder.pMModule));
    this.changePageSubjectProvider = ScopedProvider.create(IntegerSubjectFactory.create(builder.pMModule));
    this.morePMProvider = ScopedProvider.create(MorePMFactory.create(builder.pMModule, photoSourceSubjectProvider, imageActionsProvider, resourceHelperProvider, changePageSubjectProvider, webServiceProvider, groupInfoProvider, navigatorProvider, dataProvider));
    this.moreWindowProvider = MorePMPopupWindowFactory.create(builder.pMModule, viewBinderProvider, morePMProvider, screenWidthProvider);
    this.updatedImageSubjectProvider = new Factory<PublishSubject<ImageInfoExt>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public PublishSubject<ImageInfoExt> get() {
          PublishSubject<ImageInfoExt> provided = appComponent.getUpdatedImageSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.imageInfoSubjectProvider = ScopedProvider.create(ImageInfoObservableFactory2.create(builder.pMModule));
    this.mainThreadExecutorProvider = new Factory<MainThreadExecutor>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public MainThreadExecutor get() {
          MainThreadExecutor provided = appComponent.getMainThreadExecutor();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.morePMForGroupProvider = ScopedProvider.create(MorePMForGroupFactory.create(builder.pMModule, squareImageControllerProvider, updatedImageSubjectProvider, imageInfoSubjectProvider, groupInfoProvider, resourceHelperProvider, toastHelperProvider, imageActionsProvider, squareApiProvider, mainThreadExecutorProvider, navigatorProvider, dataProvider));
    this.moreWindowForGroupProvider = ScopedProvider.create(MorePMForGroupPopupWindowFactory.create(builder.pMModule, viewBinderProvider, morePMForGroupProvider, screenWidthProvider));
    this.descriptionEditPMProvider = ScopedProvider.create(DescriptionEditPMFactory.create(builder.pMModule, photoSourceSubjectProvider, webServiceProvider, resourceHelperProvider, dataProvider, imageActionsProvider));
    this.descriptionEditWindowProvider = ScopedProvider.create(DescriptionEditPopupWindowFactory.create(builder.pMModule, viewBinderProvider, descriptionEditPMProvider, screenWidthProvider));
    this.playerServiceProvider = ScopedProvider.create(ContextPMFactory.create(builder.pMModule, contextProvider));
    this.audioEditPMProvider = ScopedProvider.create(AudioPresenterProvider.create(builder.pMModule, photoSourceSubjectProvider, playerServiceProvider, webServiceProvider, resourceHelperProvider, dataProvider, imageActionsProvider));
    this.audioEditWindowProvider = ScopedProvider.create(AudioEditPopupWindowFactory.create(builder.pMModule, viewBinderProvider, audioEditPMProvider, screenWidthProvider));
    // PopupWindowManager gets its four windows lazily, so none is inflated before it is shown.
    this.popupWindowManagerMembersInjector = PopupWindowManagerInjector.create(screenWidthProvider, screenHeightProvider, upperBarHeightProvider, statusBarHeightProvider, moreWindowProvider, moreWindowForGroupProvider, descriptionEditWindowProvider, audioEditWindowProvider, binderFactoryProvider);
    this.popupWindowManagerProvider = ScopedProvider.create(PopupWindowManagerFactory.create(popupWindowManagerMembersInjector, activityProvider));
    this.imageStoreProvider = ScopedProvider.create(ContextHelperFactory.create(builder.pMModule, contextProvider));
    // Scoped: the viewer PM and the activity hold the same rating bar PM.
    this.ratingOperationBarPMProvider = ScopedProvider.create(SetRatingOperationBarPMFactory.create(builder.pMModule, resourceHelperProvider, photoSourceSubjectProvider, imageStoreProvider, webServiceProvider, imageActionsProvider, groupInfoProvider, dataProvider, navigatorProvider, popupWindowManagerProvider));
    this.myPhotoViewerActivityPMProvider = ScopedProvider.create(MyPhotoViewerActivityPMFactory.create(builder.pMModule, ratingOperationBarPMProvider));
    this.lockSubjectProvider = new Factory<BehaviorSubject<Boolean>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BehaviorSubject<Boolean> get() {
          BehaviorSubject<Boolean> provided = appComponent.getLockSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.controlSubjectProvider = new Factory<BehaviorSubject<ControlAttribute>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BehaviorSubject<ControlAttribute> get() {
          BehaviorSubject<ControlAttribute> provided = appComponent.getControlSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // noOp: AbstractFragmentActivity declares no injected members.
    this.myPhotoViewerActivityMembersInjector = MyPhotoViewerActivityMembersInjector.create(MembersInjectors.noOp(), lockSubjectProvider, controlSubjectProvider, ratingOperationBarPMProvider, myPhotoViewerActivityPMProvider);
  }

  @Override
  public void inject(MyPhotoViewerActivity activity) {
    myPhotoViewerActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private NavigatorModule commonUIModule;
    private PresentationModule pMModule;
    private ActionBarModule uIModule;
    private ContextModule contextModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public PhotoViewerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (commonUIModule == null) {
        throw new IllegalStateException("commonUIModule must be set");
      }
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new DaggerPhotoViewerComponent(this);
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

    public Builder contextModule(ContextModule contextModule) {
      if (contextModule == null) {
        throw new NullPointerException("contextModule");
      }
      this.contextModule = contextModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
