/*
 * Wires the viewer screen's object graph. Builder gathers five modules and an
 * ApplicationComponent, and build() refuses to continue until all are set. initialize creates
 * every provider in dependency order. Factories that re-read the ApplicationComponent on each
 * get() sit beside ScopedProvider-wrapped module factories that cache one instance per component.
 * Presenters and popup windows are layered on those providers, and the album presenter and
 * PopupWindowManager take several of them. inject runs a single members injector that fills a
 * ViewerActivityBase from this set.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.AudioDescriptionEditEnterPM;
import com.melnenix.Control.pm.AudioEditPM;
import com.melnenix.Control.pm.CancelPM;
import com.melnenix.Control.pm.DescriptionEditPM;
import com.melnenix.Control.pm.ImageAudioAndDescriptionPM;
import com.melnenix.Control.pm.MorePM;
import com.melnenix.Control.pm.MorePMForGroup;
import com.melnenix.Control.pm.PhotoSource;
import com.melnenix.Control.pm.PlayerService;
import com.melnenix.Control.pm.SetRatingOperationBarPM;
import com.melnenix.Control.pm.WebService;
import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.entity.GroupInfo;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.ViewerActivityBase;
import com.melnenix.ui.ViewerActivityBaseMembersInjector;
import com.melnenix.ui.pm.CloudAlbumViewerActivityPM;
import com.melnenix.update.async.MainThreadExecutor;

import rx.subjects.PublishSubject;
import rx.subjects.BehaviorSubject;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

import uk.co.senab.cache.BitmapCache;

/**
 * Object graph for the viewer screens. All providers are built once in the constructor, and
 * inject only hands their values to a ViewerActivityBase, so scoped objects are shared by
 * everything this one component injects.
 */
public final class DaggerViewerComponent implements ViewerComponent {
  /**
   * Scoped. The same subject reaches morePresenter, cloudAlbumPresenter and the activity, so
   * values pushed by one are seen by the others.
   */
  private Provider<PublishSubject<Integer>> integerSubjectA;
  /**
   * Not wrapped in ScopedProvider, so this component does not cache the popup.
   * PopupWindowManager's injector reads it through this provider.
   */
  private Provider<PopupWindow> morePopup;
  private Provider<PublishSubject<ImageInfoExt>> imageSubject;
  private Provider<BehaviorSubject<ImageInfoExt>> imageListSubject;
  private Provider<MainThreadExecutor> updateManager;
  private Provider<PopupWindow> groupPopup;
  private Provider<PopupWindow> descriptionEditPopup;
  private Provider<PopupWindow> audioEditPopup;
  /**
   * Fills a PopupWindowManager with the screen and config integers, the four popup providers and
   * binderFactory.
   */
  private MembersInjector<PopupWindowManager> viewerActionsInjector;
  /**
   * Scoped. The rating bar presenter, the album presenter and the activity all get the same
   * manager instance.
   */
  private Provider<PopupWindowManager> popupWindowManagerProvider;
  private Provider<PublishSubject<Integer>> integerSubjectB;
  private Provider<PublishSubject<Integer>> integerSubjectC;
  private Provider<BehaviorSubject<List<ImageInfoExt>>> imageListSubjectB;
  /**
   * Read fresh from getActionbarHeight() on every get(). Only the activity injector uses it.
   */
  private Provider<Integer> intValueA;
  private Provider<Integer> intValueB;
  private MembersInjector<ViewerActivityBase> viewerActivityInjector;
  private Provider<ResourceHelper> resourceHelperProvider;
  /**
   * ImageActionsFactory is not wrapped in ScopedProvider, so this component does not cache the
   * result. Each presenter below holds this provider, not an instance.
   */
  private Provider<ImageActions> viewerProvider;
  private Provider<SetRatingOperationBarPM> ratingOperationBarPresenter;
  private Provider<ImageAudioAndDescriptionPM> imageAudioDescriptionPresenter;
  private Provider<MorePM> morePresenter;
  private Provider<DescriptionEditPM> descriptionEditPresenter;
  private Provider<AudioDescriptionEditEnterPM> audioDescriptionEnterPresenter;
  private Provider<CancelPM> cancelPresenter;
  private Provider<CloudAlbumViewerActivityPM> cloudAlbumPresenter;
  private Provider<ImagePagerAdapter> webStateProvider;
  /**
   * The lock flag from getLock(), given only to the activity. booleanValueB is the separate
   * isGuest() value.
   */
  private Provider<Boolean> booleanValue;
  private Provider<MorePMForGroup> morePresenterForGroup;
  private Provider<AudioEditPM> audioEditPresenter;
  private Provider<Context> contextProvider;
  private Provider<BehaviorSubject<PhotoSource>> photoSourceSubject;
  /**
   * Scoped, built from pMModule and the cached Context. Shared by the rating bar presenter and the
   * album presenter.
   */
  private Provider<BitmapCache> tokenProvider;
  private Provider<Activity> activityProvider;
  private Provider<Integer> intValueC;
  private Provider<Integer> intValueD;
  private Provider<Integer> intValueE;
  /**
   * Scoped, derived from activityModule and the cached Activity. It feeds ImageActions and
   * PopupWindowManager.
   */
  private Provider<Integer> activityIntValue;
  private Provider<ToastHelper> imageLoaderProvider;
  private Provider<List<ImageInfoExt>> imageListValue;
  private Provider<Long> longValue;
  private Provider<String> stringValue;
  private Provider<ControlAttribute> infoValue;
  private Provider<BehaviorSubject<ControlAttribute>> infoSubject;
  private Provider<BehaviorSubject<Boolean>> booleanSubjectB;
  private Provider<ControlStreams> controlStreamsProvider;
  private Provider<DataProvider> dataProvider;
  private Provider<WebService> webService;
  private Provider<GroupInfo> groupInfo;
  private MembersInjector<ResourceHelper> resourceHelperInjector;
  private Provider<SquareApi> squareApiProvider;
  private Provider<Boolean> booleanValueB;
  private Provider<AppNavigator> presenterProvider;
  private Provider<SquareImageController> squareImageControllerProvider;
  private Provider<WatchManager> watchManagerProvider;
  private Provider<BinderFactory> binderFactory;
  private Provider<InternalViewBinder> viewBinder;
  private Provider<PlayerService> audioEditSource;
  private MembersInjector<ImageActions> viewerInjector;
  /**
   * Called only from Builder.build(), which has already checked that every module and the
   * ApplicationComponent are set.
   */
  private DaggerViewerComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {      
    // Providers that read from ApplicationComponent are not cached. Every get() asks the ApplicationComponent
    // again, so the next injection sees a changed id, nickname, lock flag and so on. The
    // ApplicationComponent reference itself is read from the builder once, when the factory is created.
    this.longValue = new Factory<Long>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Long get() {      
          Long provided = appComponent.getMyId();
          // A null from the ApplicationComponent is caught only here, at get() time during injection, not
          // at build().
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.stringValue = new Factory<String>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public String get() {      
          String provided = appComponent.getMyNickname();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Both field values are read as this line runs, so longValue and stringValue must already be
    // assigned. A later assignment would leave this injector holding null.
    this.resourceHelperInjector = ResourceHelperMembersInjector.create(longValue, stringValue);
    // The cached Context is shared by resourceHelperProvider, tokenProvider, audioEditSource and
    // webStateProvider, so all of them see one instance.
    this.contextProvider = ScopedProvider.create(ContextProvider.create(builder.contextModule));
    this.resourceHelperProvider = ResourceHelperFactory.create(resourceHelperInjector, contextProvider);
    // Scoped, so ImageActions injection and every presenter below that takes photoSourceSubject
    // share one subject.
    this.photoSourceSubject = ScopedProvider.create(PresenterStateSubjectFactory.create(builder.pMModule));
    this.tokenProvider = ScopedProvider.create(ContextHelperFactory.create(builder.pMModule, contextProvider));
    this.webService = new Factory<WebService>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public WebService get() {      
          WebService provided = appComponent.getWebService();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Scoped Activity from activityModule. It is used for activityIntValue, ImageActions injection
    // and PopupWindowManager.
    this.activityProvider = ScopedProvider.create(ActivityFactory.create(builder.activityModule));
    this.intValueC = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Integer get() {      
          Integer provided = appComponent.getScreenWidth();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.intValueD = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Integer get() {      
          Integer provided = appComponent.getScreenHeight();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Not scoped: each get() asks ConfigIntegerFactory again for the value from activityModule.
    this.intValueE = ConfigIntegerFactory.create(builder.activityModule);
    this.activityIntValue = ScopedProvider.create(ImageLoaderProvider.create(builder.activityModule, activityProvider));
    // Not scoped, unlike most pMModule bindings. Only ImageActions injection and webStateProvider
    // take it.
    this.imageListValue = ImageInfoListFactory2.create(builder.pMModule);
    this.infoValue = new Factory<ControlAttribute>() {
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
    this.imageLoaderProvider = new Factory<ToastHelper>() {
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
    // Only ImageActions injection receives this guest flag. Because it is a plain Factory, the
    // flag is read again each time an ImageActions is injected.
    this.booleanValueB = new Factory<Boolean>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Boolean get() {      
          Boolean provided = appComponent.isGuest();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // One navigator per component is handed to ImageActions, the more, group, rating, enter and
    // album presenters. The example that follows is a navigation triggered from any of them, which
    // goes through the same AppNavigator.
    this.presenterProvider = ScopedProvider.create(NavigatorFactory.create(builder.commonUiModule));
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
    // Every provider passed here must be assigned above, since their current field values are
    // captured now. That is why the ApplicationComponent factories and the scoped Activity and
    // photo source come first.
    this.viewerInjector = ImageActionsMembersInjector.create(activityProvider, intValueC, intValueD, intValueE, activityIntValue, photoSourceSubject, imageListValue, longValue, stringValue, infoValue, controlStreamsProvider, webService, squareApiProvider, imageLoaderProvider, dataProvider, booleanValueB, presenterProvider, squareImageControllerProvider, watchManagerProvider);
    // The presenters below that take viewerProvider are built after this line so they receive this
    // provider rather than null.
    this.viewerProvider = ImageActionsFactory.create(viewerInjector);
    // Scoped group info shared by morePresenter, morePresenterForGroup and the rating bar
    // presenter.
    this.groupInfo = ScopedProvider.create(GroupInfoFactory.create(builder.pMModule));
    this.binderFactory = new Factory<BinderFactory>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public BinderFactory get() {      
          BinderFactory provided = appComponent.getBinderFactory();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Scoped binder built from activityModule and binderFactory. All four popup factories below
    // use this one binder.
    this.viewBinder = ScopedProvider.create(ViewBinderFactory.create(builder.activityModule, binderFactory));
    this.integerSubjectA = ScopedProvider.create(IntegerSubjectFactory.create(builder.pMModule));
    // Scoped, so morePopup, the album presenter and the activity all hold the same presenter. It
    // needs integerSubjectA from the line above.
    this.morePresenter = ScopedProvider.create(MorePMFactory.create(builder.pMModule, photoSourceSubject, viewerProvider, resourceHelperProvider, integerSubjectA, webService, groupInfo, presenterProvider, dataProvider));
    this.morePopup = MorePMPopupWindowFactory.create(builder.pMModule, viewBinder, morePresenter, intValueC);
    // Used only by morePresenterForGroup, and read from the ApplicationComponent at the moment
    // that presenter is created.
    this.imageSubject = new Factory<PublishSubject<ImageInfoExt>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public PublishSubject<ImageInfoExt> get() {      
          PublishSubject<ImageInfoExt> provided = appComponent.getUpdatedImageSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Scoped subject taken only by morePresenterForGroup.
    this.imageListSubject = ScopedProvider.create(ImageInfoObservableFactory2.create(builder.pMModule));
    // Like imageSubject, this executor is consumed only by morePresenterForGroup.
    this.updateManager = new Factory<MainThreadExecutor>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public MainThreadExecutor get() {      
          MainThreadExecutor provided = appComponent.getMainThreadExecutor();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Scoped. groupPopup and the activity share this instance.
    this.morePresenterForGroup = ScopedProvider.create(MorePMForGroupFactory.create(builder.pMModule, squareImageControllerProvider, imageSubject, imageListSubject, groupInfo, resourceHelperProvider, imageLoaderProvider, viewerProvider, squareApiProvider, updateManager, presenterProvider, dataProvider));
    this.groupPopup = ScopedProvider.create(MorePMForGroupPopupWindowFactory.create(builder.pMModule, viewBinder, morePresenterForGroup, intValueC));
    // The edit presenter is created before its popup on the next line, and that popup receives
    // this same cached instance.
    this.descriptionEditPresenter = ScopedProvider.create(DescriptionEditPMFactory.create(builder.pMModule, photoSourceSubject, webService, resourceHelperProvider, dataProvider, viewerProvider));
    this.descriptionEditPopup = ScopedProvider.create(DescriptionEditPopupWindowFactory.create(builder.pMModule, viewBinder, descriptionEditPresenter, intValueC));
    // Scoped player built from the cached Context. The audio edit presenter and the
    // audio-and-description presenter share it.
    this.audioEditSource = ScopedProvider.create(ContextPMFactory.create(builder.pMModule, contextProvider));
    this.audioEditPresenter = ScopedProvider.create(AudioPresenterProvider.create(builder.pMModule, photoSourceSubject, audioEditSource, webService, resourceHelperProvider, dataProvider, viewerProvider));
    this.audioEditPopup = ScopedProvider.create(AudioEditPopupWindowFactory.create(builder.pMModule, viewBinder, audioEditPresenter, intValueC));
    // Needs the four popup providers, so it must follow the lines that assign morePopup,
    // groupPopup, descriptionEditPopup and audioEditPopup.
    this.viewerActionsInjector = PopupWindowManagerInjector.create(intValueC, intValueD, intValueE, activityIntValue, morePopup, groupPopup, descriptionEditPopup, audioEditPopup, binderFactory);
    // Must be assigned before the next line, which passes popupWindowManagerProvider into the
    // rating bar presenter.
    this.popupWindowManagerProvider = ScopedProvider.create(PopupWindowManagerFactory.create(viewerActionsInjector, activityProvider));
    this.ratingOperationBarPresenter = ScopedProvider.create(SetRatingOperationBarPMFactory.create(builder.pMModule, resourceHelperProvider, photoSourceSubject, tokenProvider, webService, viewerProvider, groupInfo, dataProvider, presenterProvider, popupWindowManagerProvider));
    this.imageAudioDescriptionPresenter = ScopedProvider.create(ImageAudioAndDescriptionPMFactory.create(builder.pMModule, photoSourceSubject, audioEditSource));
    this.audioDescriptionEnterPresenter = ScopedProvider.create(EnterProvider.create(builder.pMModule, presenterProvider));
    this.cancelPresenter = ScopedProvider.create(CancelPMFactory.create(builder.pMModule));
    // integerSubjectB and integerSubjectC are both scoped. Each is given to the album presenter
    // and to the activity, so the two share one subject each.
    this.integerSubjectB = ScopedProvider.create(IntegerSubjectFactory2.create(builder.pMModule));
    this.integerSubjectC = ScopedProvider.create(ObservableCounterFactory.create(builder.pMModule));
    // The album presenter takes the sub-presenters built above. Because they are scoped, it holds
    // the same instances the activity receives in inject.
    this.cloudAlbumPresenter = ScopedProvider.create(CloudAlbumViewerActivityPMFactory.create(builder.pMModule, photoSourceSubject, imageAudioDescriptionPresenter, audioEditPresenter, descriptionEditPresenter, audioDescriptionEnterPresenter, cancelPresenter, morePresenter, ratingOperationBarPresenter, webService, tokenProvider, viewerProvider, integerSubjectB, integerSubjectC, integerSubjectA, presenterProvider, popupWindowManagerProvider));
    // Scoped list subject shared by webStateProvider and the activity.
    this.imageListSubjectB = ScopedProvider.create(ImageInfoListObservableFactory.create(builder.pMModule));
    this.infoSubject = new Factory<BehaviorSubject<ControlAttribute>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public BehaviorSubject<ControlAttribute> get() {      
          BehaviorSubject<ControlAttribute> provided = appComponent.getControlSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Only webStateProvider takes this lock subject. infoSubject above goes both to it and to the
    // activity.
    this.booleanSubjectB = new Factory<BehaviorSubject<Boolean>>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public BehaviorSubject<Boolean> get() {      
          BehaviorSubject<Boolean> provided = appComponent.getLockSubject();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Scoped adapter built from the cached Context, the unscoped image list, the shared list
    // subject and the two ApplicationComponent subjects. The activity receives this one instance.
    this.webStateProvider = ScopedProvider.create(ImageListModelFactory.create(builder.pMModule, contextProvider, imageListValue, imageListSubjectB, infoSubject, booleanSubjectB));
    this.booleanValue = new Factory<Boolean>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Boolean get() {      
          Boolean provided = appComponent.getLock();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.intValueA = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Integer get() {      
          Integer provided = appComponent.getActionbarHeight();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    this.intValueB = new Factory<Integer>() {
        private final ApplicationComponent appComponent = builder.androidComponent;
      
        @Override public Integer get() {      
          Integer provided = appComponent.getRatingSettingActionBarHeight();
          if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provided;
        }
      };
    // Built last because it takes providers assigned throughout initialize. The no-op supertype
    // injector means only ViewerActivityBase's own members are filled.
    this.viewerActivityInjector = ViewerActivityBaseMembersInjector.create(MembersInjectors.noOp(), ratingOperationBarPresenter, imageAudioDescriptionPresenter, audioEditPresenter, morePresenter, descriptionEditPresenter, audioDescriptionEnterPresenter, cancelPresenter, cloudAlbumPresenter, webStateProvider, integerSubjectB, integerSubjectC, booleanValue, infoValue, infoSubject, integerSubjectA, webService, dataProvider, viewerProvider, imageLoaderProvider, imageListSubjectB, intValueA, intValueB, morePresenterForGroup, popupWindowManagerProvider, squareImageControllerProvider);
  }
  
  @Override
  public void inject(ViewerActivityBase activity) {
    // Calling inject again on a second activity reuses every scoped instance above. The plain
    // Factory values are re-read from the ApplicationComponent.
    viewerActivityInjector.injectMembers(activity);
  }

  /**
   * Every module and the ApplicationComponent must be set before build(). The setters may be called in any
   * order, and a later call replaces an earlier value.
   */
  public static final class Builder {
    private PresentationModule pMModule;
    private ActionBarModule uIModule;
    private NavigatorModule commonUiModule;
    private ActivityModule activityModule;
    private ContextModule contextModule;
    private ApplicationComponent androidComponent;
    
    private Builder() {  
    }
    
    /**
     * Checks run in declaration order, so only the first missing value is reported. For example,
     * with only pMModule unset the error names pMModule. With pMModule and contextModule both
     * unset it still names only pMModule.
     */
    public ViewerComponent build() {
      if (pMModule == null) {
        throw new IllegalStateException("pMModule must be set");
      }
      if (uIModule == null) {
        throw new IllegalStateException("uIModule must be set");
      }
      if (commonUiModule == null) {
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
      return new DaggerViewerComponent(this);
    }
    
    /**
     * Each setter refuses null at once with a NullPointerException named after the field, so a
     * missing value is caught before build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
    
    public Builder navigatorModule(NavigatorModule commonUiModule) {
      if (commonUiModule == null) {
        throw new NullPointerException("commonUIModule");
      }
      this.commonUiModule = commonUiModule;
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
    
    public Builder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
    
    /**
     * The ActionBarModule must be set for build() to succeed, and it is checked right after
     * pMModule.
     */
    public Builder actionBarModule(ActionBarModule uIModule) {
      if (uIModule == null) {
        throw new NullPointerException("uIModule");
      }
      this.uIModule = uIModule;
      return this;
    }
  }
}
