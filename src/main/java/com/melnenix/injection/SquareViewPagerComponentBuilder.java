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
import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.SquareImageAdapter;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.ui.SquareViewPagerActivity;
import com.melnenix.ui.SquareViewPagerActivityMembersInjector;
import com.melnenix.ui.pm.SquareViewPagerActivityPM;
import com.melnenix.update.async.BackgroundExecutor;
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

/**
 * Object graph of the square pager: the page adapter, the rating bar, the more window and the
 * audio/description overlay, all following the app-wide current square image and position.
 */
public final class SquareViewPagerComponentBuilder implements SquareViewPagerComponent {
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
  private Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider;
  private Provider<BehaviorSubject<Integer>> squareCurrentPosSubjectProvider;
  private Provider<SortedSquareImageDataSet> sortedSquareImageDataSetProvider;
  private Provider<BehaviorSubject<ControlAttribute>> controlSubjectProvider;
  private Provider<BehaviorSubject<Boolean>> lockSubjectProvider;
  private Provider<PublishSubject<SquareImage>> updatedSquareImageSubjectProvider;
  private Provider<BackgroundExecutor> backgroundExecutorProvider;
  private Provider<SquareImageAdapter> squareImageAdapterProvider;
  private Provider<MorePMSquare> morePMSquareProvider;
  private Provider<PopupWindow> moreWindowSquareProvider;
  private MembersInjector<SquareImageSource> squareImageSourceMembersInjector;
  private Provider<SquareImageSource> squareImageSourceProvider;
  private Provider<SetRatingOperationBarPMSquare> ratingBarPMSquareProvider;
  private Provider<SquareImageAudioAndDescriptionPM> squareAudioDescriptionPMProvider;
  private Provider<PublishSubject<Integer>> viewPagerTapSubjectProvider;
  private Provider<SquareViewPagerActivityPM> squareViewPagerActivityPMProvider;
  private Provider<Integer> squareStartPosProvider;
  private MembersInjector<SquareViewPagerActivity> squareViewPagerActivityMembersInjector;

  private SquareViewPagerComponentBuilder(Builder builder) {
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
    this.squareImageSubjectProvider = new Factory<BehaviorSubject<SquareImage>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BehaviorSubject<SquareImage> get() {
          BehaviorSubject<SquareImage> provided = appComponent.getSquareImageSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.squareCurrentPosSubjectProvider = new Factory<BehaviorSubject<Integer>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BehaviorSubject<Integer> get() {
          BehaviorSubject<Integer> provided = appComponent.getSquareCurrentPosSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.sortedSquareImageDataSetProvider = new Factory<SortedSquareImageDataSet>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public SortedSquareImageDataSet get() {
          SortedSquareImageDataSet provided = appComponent.getSortedSquareImageDataSet();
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
    this.updatedSquareImageSubjectProvider = new Factory<PublishSubject<SquareImage>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public PublishSubject<SquareImage> get() {
          PublishSubject<SquareImage> provided = appComponent.getUpdatedSquareImageSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.backgroundExecutorProvider = new Factory<BackgroundExecutor>() {
        private final ApplicationComponent appComponent = builder.androidComponent;

        @Override public BackgroundExecutor get() {
          BackgroundExecutor provided = appComponent.getBackgroundExecutor();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.squareImageAdapterProvider = ScopedProvider.create(SquareImageAdapterFactory.create(builder.pMModule, squareImageSubjectProvider, squareCurrentPosSubjectProvider, contextProvider, sortedSquareImageDataSetProvider, controlSubjectProvider, lockSubjectProvider));
    // Scoped: the square more window, the pager PM and the activity share one MorePMSquare, so a
    // click in the window reaches the PM that closes it.
    this.morePMSquareProvider = ScopedProvider.create(MorePMSquareFactory.create(builder.pMModule, updatedSquareImageSubjectProvider, squareImageControllerProvider, squareImageSubjectProvider, squareCurrentPosSubjectProvider, resourceHelperProvider, toastHelperProvider, imageActionsProvider, squareApiProvider, myIdProvider, mainThreadExecutorProvider, sortedSquareImageDataSetProvider, watchManagerProvider, navigatorProvider));
    this.moreWindowSquareProvider = ScopedProvider.create(MorePMSquarePopupWindowFactory.create(builder.pMModule, viewBinderProvider, morePMSquareProvider, screenWidthProvider));
    this.squareImageSourceMembersInjector = SquareImageSourceInjector.create(screenWidthProvider, upperBarHeightProvider, statusBarHeightProvider, moreWindowSquareProvider);
    this.squareImageSourceProvider = ScopedProvider.create(SquareImageSourceFactory.create(squareImageSourceMembersInjector, activityProvider));
    this.ratingBarPMSquareProvider = ScopedProvider.create(SetRatingOperationBarPMSquareFactory.create(builder.pMModule, squareImageControllerProvider, squareImageSubjectProvider, resourceHelperProvider, imageActionsProvider, popupWindowManagerProvider, squareImageSourceProvider, sortedSquareImageDataSetProvider, squareCurrentPosSubjectProvider, navigatorProvider));
    this.squareAudioDescriptionPMProvider = ScopedProvider.create(SquareImageAudioAndDescriptionPMFactory.create(builder.pMModule, squareImageSubjectProvider, playerServiceProvider));
    this.viewPagerTapSubjectProvider = ScopedProvider.create(IntegerSubjectFactory2.create(builder.pMModule));
    this.squareViewPagerActivityPMProvider = ScopedProvider.create(SquareViewPagerActivityPMFactory.create(builder.pMModule, morePMSquareProvider, squareImageSourceProvider, viewPagerTapSubjectProvider, ratingBarPMSquareProvider, squareAudioDescriptionPMProvider));
    this.squareStartPosProvider = SquareStartPosFactory.create(builder.squareListModule);
    // noOp: AbstractActivity declares no injected members.
    this.squareViewPagerActivityMembersInjector = SquareViewPagerActivityMembersInjector.create(MembersInjectors.noOp(), squareImageAdapterProvider, squareViewPagerActivityPMProvider, squareImageSubjectProvider, ratingBarPMSquareProvider, morePMSquareProvider, squareAudioDescriptionPMProvider, squareCurrentPosSubjectProvider, viewPagerTapSubjectProvider, backgroundExecutorProvider, squareImageControllerProvider, sortedSquareImageDataSetProvider);
  }

  @Override
  public void inject(SquareViewPagerActivity squareViewPagerActivity) {
    squareViewPagerActivityMembersInjector.injectMembers(squareViewPagerActivity);
  }

  @Override
  public int getSquareStartPos() {
    return squareStartPosProvider.get();
  }

  public static final class Builder {
    private PresentationModule pMModule;
    private ActionBarModule uIModule;
    private NavigatorModule commonUIModule;
    private ActivityModule activityModule;
    private SquareListModule squareListModule;
    private ContextModule contextModule;
    private ApplicationComponent androidComponent;

    private Builder() {
    }

    /**
     * Every module and the ApplicationComponent must be set; the first missing one is reported.
     */
    public SquareViewPagerComponent build() {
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
      if (squareListModule == null) {
        throw new IllegalStateException("squareListModule must be set");
      }
      if (contextModule == null) {
        throw new IllegalStateException("contextModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new SquareViewPagerComponentBuilder(this);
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

    public Builder squareListModule(SquareListModule squareListModule) {
      if (squareListModule == null) {
        throw new NullPointerException("squareListModule");
      }
      this.squareListModule = squareListModule;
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
