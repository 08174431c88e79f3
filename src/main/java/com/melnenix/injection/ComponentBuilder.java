package com.melnenix.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.model.Messages.Dispatch;
import com.melnenix.Control.pm.WebService;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.data.DataProvider;
import com.melnenix.data2.AllImageRepo;
import com.melnenix.data2.AppConfig;
import com.melnenix.data2.FriendImageRepo;
import com.melnenix.data2.ImageCounter;
import com.melnenix.data2.MineImageRepo;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.Taggable;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;
import com.melnenix.entity.UserInfo;
import com.melnenix.ui.BaseActivity;
import com.melnenix.ui.ControlSettings;
import com.melnenix.ui.DisplayImageInChatActivity;
import com.melnenix.ui.DisplayImageInChatActivityMembersInjector;
import com.melnenix.ui.LockManager;
import com.melnenix.ui.MultiSelectionActivity;
import com.melnenix.ui.MultiSelectionActivityMembersInjector;
import com.melnenix.update.async.BackgroundExecutor;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.util.Pools;
import com.melnenix.view.GroupPeopleAndFriendDetailsView;
import com.melnenix.view.GroupPeopleAndFriendDetailsViewMembersInjector;
import com.melnenix.view.UILApplication;
import com.melnenix.view.UILApplication_MembersInjector;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.robobinding.binder.BinderFactory;

import uk.co.senab.photup.PhotupApplication;

/**
 * Root component, built once by UILApplication. The @Singleton bindings sit behind a
 * ScopedProvider, so each is made once per component; the unscoped ones are asked again on every
 * get().
 */
public final class ComponentBuilder implements ApplicationComponent {
  private Provider<UILApplication> uILApplicationProvider;
  private Provider<UserInfo> userInfoProvider;
  private Provider<Long> myIdProvider;
  private Provider<String> myNicknameProvider;
  private Provider<Boolean> isGuestProvider;
  private Provider<Integer> screenHeightProvider;
  private Provider<Integer> screenWidthProvider;
  private Provider<Integer> actionbarHeightProvider;
  private Provider<Integer> changeAttributeBarHeightProvider;
  private Provider<Integer> ratingSettingActionBarHeightProvider;
  private Provider<BehaviorSubject<Integer>> squareCurPosProvider;
  private Provider<ControlSettings> controlSettingsProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  private Provider<PublishSubject<SquareImage>> updatedSquareImageProvider;
  private Provider<PublishSubject<ImageInfoExt>> updatedImageProvider;
  private Provider<BehaviorSubject<SquareImage>> squareImageSubjectProvider;
  private Provider<AppConfig> appConfigProvider;
  private Provider<SortedSquareImageDataSet> sortedSquareImageDataSetProvider;
  private Provider<WebService> webServiceProvider;
  private Provider<SquareApi> squareApiProvider;
  private Provider<Taggable> taggableProvider;
  private Provider<Context> contextProvider;
  private Provider<MainThreadExecutor> mainThreadExecutorProvider;
  private Provider<ToastHelper> toastHelperProvider;
  private MembersInjector<ResourceHelper> resourceHelperMembersInjector;
  private Provider<ResourceHelper> resourceHelperProvider;
  private Provider<SquareImageController> squareImageControllerProvider;
  private Provider<BackgroundExecutor> backgroundExecutorProvider;
  private Provider<DataProvider> dataProvider;
  private Provider<ControlStreams> controlStreamsProvider;
  private Provider<SocketMessageHandler> socketMessageHandlerProvider;
  private Provider<DataStoreHolder> dataStoreHolderProvider;
  private Provider<ControlAttribute> controlDisplayAttributeProvider;
  private Provider<NotificationManager> notificationManagerProvider;
  private Provider<BinderFactory> binderFactoryProvider;
  private Provider<ImageCounter> imageCounterProvider;
  private Provider<AllImageRepo> allImageRepoProvider;
  private Provider<MineImageRepo> mineImageRepoProvider;
  private Provider<FriendImageRepo> friendImageRepoProvider;
  private Provider<Boolean> lockProvider;
  private Provider<NotificationHelper> notificationHelperProvider;
  private Provider<WatchManager> watchManagerProvider;
  private Provider<Pools.SimplePool<Dispatch>> dispatchPoolProvider;
  private Provider<BehaviorSubject<ControlAttribute>> controlSubjectProvider;
  private Provider<BehaviorSubject<Boolean>> lockSubjectProvider;
  private Provider<LockManager> lockManagerProvider;
  private Provider<ExecutorService> fixedExecutorServiceProvider;
  private Provider<ExecutorService> controlMessageParseExecutorProvider;
  private Provider<ExecutorService> postControlMoveExecutorProvider;
  private MembersInjector<MultiSelectionActivity> multiSelectionActivityMembersInjector;
  private MembersInjector<UILApplication> uILApplicationMembersInjector;
  private MembersInjector<GroupPeopleAndFriendDetailsView> groupPeopleAndFriendDetailsViewMembersInjector;
  private MembersInjector<DisplayImageInChatActivity> displayImageInChatActivityMembersInjector;

  private ComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is dependency order: each provider is assigned before a later factory takes it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.uILApplicationProvider = UILApplicationFactory.create(builder.appModule);
    this.userInfoProvider = UserInfoFactory.create(builder.appModule, uILApplicationProvider);
    this.myIdProvider = MyIdFactory.create(builder.appModule, userInfoProvider);
    this.myNicknameProvider = MyNicknameFactory.create(builder.appModule, userInfoProvider);
    this.isGuestProvider = LoginStateFactory.create(builder.appModule);
    this.screenHeightProvider = ScreenHeightFactory.create(builder.appModule);
    this.screenWidthProvider = StatusBarOffsetFactory.create(builder.appModule);
    this.actionbarHeightProvider = ActionBarHeightFactory.create(builder.appModule);
    this.changeAttributeBarHeightProvider = IntegerFactory.create(builder.appModule);
    this.ratingSettingActionBarHeightProvider = ScreenWidthFactory.create(builder.appModule);
    this.squareCurPosProvider = ScopedProvider.create(CurrentPositionSubjectFactory.create(builder.squareImageDataModule));
    this.controlSettingsProvider = ScopedProvider.create(ViewModelFactory.create(builder.appModule));
    this.imageLoaderProvider = ImageLoaderFactory.create(builder.appModule);
    this.updatedSquareImageProvider = ScopedProvider.create(SquareImageSubjectFactory2.create(builder.squareImageDataModule));
    this.updatedImageProvider = ScopedProvider.create(UpdatedImageFactory.create(builder.updatedImageModule));
    this.squareImageSubjectProvider = ScopedProvider.create(SquareImageSubjectFactory.create(builder.squareImageDataModule));
    this.appConfigProvider = ScopedProvider.create(ImageDataFactory.create(builder.squareImageDataModule));
    this.sortedSquareImageDataSetProvider = ScopedProvider.create(SortedSquareImageDataSetFactory.create(builder.squareImageDataModule, appConfigProvider));
    this.webServiceProvider = ScopedProvider.create(WebServiceFactory.create(builder.configModule));
    this.squareApiProvider = ScopedProvider.create(WebServiceClientFactory.create(builder.appModule, webServiceProvider));
    this.taggableProvider = ScopedProvider.create(SettingsFactory.create(builder.appModule));
    this.contextProvider = AppContextFactory.create(builder.appModule);
    this.mainThreadExecutorProvider = ScopedProvider.create(UpdateDownloaderFactory.create(builder.appModule));
    this.toastHelperProvider = ScopedProvider.create(UpdateManagerFactory.create(builder.appModule, contextProvider, mainThreadExecutorProvider));
    this.resourceHelperMembersInjector = ResourceHelperMembersInjector.create(myIdProvider, myNicknameProvider);
    this.resourceHelperProvider = ResourceHelperFactory.create(resourceHelperMembersInjector, contextProvider);
    this.squareImageControllerProvider = ScopedProvider.create(ImageListPresenterFactory.create(builder.appModule, updatedSquareImageProvider, updatedImageProvider, squareImageSubjectProvider, squareCurPosProvider, sortedSquareImageDataSetProvider, squareApiProvider, taggableProvider, appConfigProvider, toastHelperProvider, resourceHelperProvider));
    this.backgroundExecutorProvider = ScopedProvider.create(UpdateFactory.create(builder.appModule));
    this.dataProvider = DataFactory.create(builder.appModule);
    this.controlStreamsProvider = ScopedProvider.create(ControlStreamsFactory.create(builder.serviceModule));
    this.socketMessageHandlerProvider = ScopedProvider.create(SocketMessageHandlerFactory.create(builder.serviceModule));
    this.dataStoreHolderProvider = ScopedProvider.create(DataCacheFactory.create(builder.appModule, dataProvider));
    this.controlDisplayAttributeProvider = ControlItemFactory.create(builder.appModule, uILApplicationProvider);
    this.notificationManagerProvider = ScopedProvider.create(NotificationManagerFactory.create(builder.appModule));
    this.binderFactoryProvider = BinderFactoryFactory.create(builder.appModule, uILApplicationProvider);
    this.imageCounterProvider = ScopedProvider.create(SquareCacheFactory.create(builder.appModule));
    this.allImageRepoProvider = ScopedProvider.create(ImageCountFactory.create(builder.squareImageDataModule, squareApiProvider, appConfigProvider));
    this.mineImageRepoProvider = ScopedProvider.create(ImageIndexFactory.create(builder.squareImageDataModule, squareApiProvider, appConfigProvider));
    this.friendImageRepoProvider = ScopedProvider.create(ImageSetFactory.create(builder.squareImageDataModule, squareApiProvider, appConfigProvider));
    this.lockProvider = BooleanFactory.create(builder.appModule, uILApplicationProvider);
    this.notificationHelperProvider = ScopedProvider.create(UpdateNotificationFactory.create(builder.appModule, notificationManagerProvider, contextProvider, mainThreadExecutorProvider));
    this.watchManagerProvider = ScopedProvider.create(WatchManagerFactory.create(builder.appModule, controlStreamsProvider, myIdProvider, myNicknameProvider, notificationHelperProvider, toastHelperProvider, uILApplicationProvider));
    this.dispatchPoolProvider = ScopedProvider.create(HandlerListFactory.create(builder.appModule));
    this.controlSubjectProvider = ScopedProvider.create(ListenerFactory.create(builder.appModule, controlSettingsProvider));
    this.lockSubjectProvider = ScopedProvider.create(BooleanSignalFactory.create(builder.appModule));
    this.lockManagerProvider = ScopedProvider.create(UiStateFactory.create(builder.appModule));
    this.fixedExecutorServiceProvider = ScopedProvider.create(SecondaryExecutorServiceFactory.create(builder.appModule));
    this.controlMessageParseExecutorProvider = ScopedProvider.create(ControlMessageExecutorFactory.create(builder.appModule));
    this.postControlMoveExecutorProvider = ScopedProvider.create(ExecutorServiceFactory.create(builder.appModule));
    this.multiSelectionActivityMembersInjector = MultiSelectionActivityMembersInjector.create(MembersInjectors.<AbstractActivity>noOp(), watchManagerProvider);
    this.uILApplicationMembersInjector = UILApplication_MembersInjector.create(MembersInjectors.<PhotupApplication>noOp(), controlSubjectProvider, lockSubjectProvider);
    this.groupPeopleAndFriendDetailsViewMembersInjector = GroupPeopleAndFriendDetailsViewMembersInjector.create(MembersInjectors.<BaseActivity>noOp(), watchManagerProvider);
    this.displayImageInChatActivityMembersInjector = DisplayImageInChatActivityMembersInjector.create(MembersInjectors.<BaseActivity>noOp(), controlStreamsProvider, watchManagerProvider);
  }

  @Override
  public void inject(MultiSelectionActivity multiSelectionActivity) {
    multiSelectionActivityMembersInjector.injectMembers(multiSelectionActivity);
  }

  @Override
  public void inject(UILApplication uilApplication) {
    uILApplicationMembersInjector.injectMembers(uilApplication);
  }

  @Override
  public boolean isGuest() {
    return isGuestProvider.get();
  }

  @Override
  public long getMyId() {
    return myIdProvider.get();
  }

  @Override
  public int getScreenHeight() {
    return screenHeightProvider.get();
  }

  @Override
  public int getScreenWidth() {
    return screenWidthProvider.get();
  }

  @Override
  public int getActionbarHeight() {
    return actionbarHeightProvider.get();
  }

  @Override
  public int getChangeAttributeBarHeight() {
    return changeAttributeBarHeightProvider.get();
  }

  @Override
  public int getRatingSettingActionBarHeight() {
    return ratingSettingActionBarHeightProvider.get();
  }

  @Override
  public String getMyNickname() {
    return myNicknameProvider.get();
  }

  @Override
  public BehaviorSubject<Integer> getSquareCurrentPosSubject() {
    return squareCurPosProvider.get();
  }

  @Override
  public ControlSettings getViewModel() {
    return controlSettingsProvider.get();
  }

  @Override
  public ImageLoader getImageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public SquareImageController getSquareImageController() {
    return squareImageControllerProvider.get();
  }

  @Override
  public MainThreadExecutor getMainThreadExecutor() {
    return mainThreadExecutorProvider.get();
  }

  @Override
  public BackgroundExecutor getBackgroundExecutor() {
    return backgroundExecutorProvider.get();
  }

  @Override
  public AppConfig getAppConfig() {
    return appConfigProvider.get();
  }

  @Override
  public SquareApi getSquareApi() {
    return squareApiProvider.get();
  }

  @Override
  public DataProvider getDataProvider() {
    return dataProvider.get();
  }

  @Override
  public PublishSubject<ImageInfoExt> getUpdatedImageSubject() {
    return updatedImageProvider.get();
  }

  @Override
  public PublishSubject<SquareImage> getUpdatedSquareImageSubject() {
    return updatedSquareImageProvider.get();
  }

  @Override
  public BehaviorSubject<SquareImage> getSquareImageSubject() {
    return squareImageSubjectProvider.get();
  }

  @Override
  public ControlStreams getControlStreams() {
    return controlStreamsProvider.get();
  }

  @Override
  public SocketMessageHandler getSocketMessageHandler() {
    return socketMessageHandlerProvider.get();
  }

  @Override
  public DataStoreHolder getDataStoreHolder() {
    return dataStoreHolderProvider.get();
  }

  @Override
  public ControlAttribute getControlDisplayAttribute() {
    return controlDisplayAttributeProvider.get();
  }

  @Override
  public WebService getWebService() {
    return webServiceProvider.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManagerProvider.get();
  }

  @Override
  public BinderFactory getBinderFactory() {
    return binderFactoryProvider.get();
  }

  @Override
  public ImageCounter getImageCounter() {
    return imageCounterProvider.get();
  }

  @Override
  public AllImageRepo getAllImageRepo() {
    return allImageRepoProvider.get();
  }

  @Override
  public MineImageRepo getMineImageRepo() {
    return mineImageRepoProvider.get();
  }

  @Override
  public FriendImageRepo getFriendImageRepo() {
    return friendImageRepoProvider.get();
  }

  @Override
  public SortedSquareImageDataSet getSortedSquareImageDataSet() {
    return sortedSquareImageDataSetProvider.get();
  }

  @Override
  public Boolean getLock() {
    return lockProvider.get();
  }

  @Override
  public WatchManager getWatchManager() {
    return watchManagerProvider.get();
  }

  @Override
  public Pools.SimplePool<Dispatch> getDispatchPool() {
    return dispatchPoolProvider.get();
  }

  @Override
  public void inject(GroupPeopleAndFriendDetailsView view) {
    groupPeopleAndFriendDetailsViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DisplayImageInChatActivity displayImageInChatActivity) {
    displayImageInChatActivityMembersInjector.injectMembers(displayImageInChatActivity);
  }

  @Override
  public BehaviorSubject<ControlAttribute> getControlSubject() {
    return controlSubjectProvider.get();
  }

  @Override
  public BehaviorSubject<Boolean> getLockSubject() {
    return lockSubjectProvider.get();
  }

  @Override
  public ToastHelper getToastHelper() {
    return toastHelperProvider.get();
  }

  @Override
  public LockManager getLockManager() {
    return lockManagerProvider.get();
  }

  @Override
  public ExecutorService getFixedExecutorService() {
    return fixedExecutorServiceProvider.get();
  }

  @Override
  public ExecutorService getControlMessageParseExecutor() {
    return controlMessageParseExecutorProvider.get();
  }

  @Override
  public ExecutorService getPostControlMoveExecutor() {
    return postControlMoveExecutorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;
    private ServiceModule serviceModule;
    private SquareImageDataModule squareImageDataModule;
    private ConfigModule configModule;
    private UpdatedImageModule updatedImageModule;

    private Builder() {
    }

    /**
     * AppModule needs the application context, so it must be set; the other modules have no-arg
     * constructors and are made here when not set.
     */
    public ApplicationComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (squareImageDataModule == null) {
        this.squareImageDataModule = new SquareImageDataModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (updatedImageModule == null) {
        this.updatedImageModule = new UpdatedImageModule();
      }
      return new ComponentBuilder(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      if (serviceModule == null) {
        throw new NullPointerException("serviceModule");
      }
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder squareImageDataModule(SquareImageDataModule squareImageDataModule) {
      if (squareImageDataModule == null) {
        throw new NullPointerException("squareImageDataModule");
      }
      this.squareImageDataModule = squareImageDataModule;
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      if (configModule == null) {
        throw new NullPointerException("configModule");
      }
      this.configModule = configModule;
      return this;
    }

    public Builder updatedImageModule(UpdatedImageModule updatedImageModule) {
      if (updatedImageModule == null) {
        throw new NullPointerException("updatedImageModule");
      }
      this.updatedImageModule = updatedImageModule;
      return this;
    }
  }
}
