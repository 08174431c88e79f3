/*
 * Builds the dependency graph for the control screens, ControlService and PartnersPopWindow from
 * three builder inputs. A ControlModule2 feeds the session and PM factories, a ControlModule feeds
 * only the ControlManager factory, and an ApplicationComponent supplies shared services.
 * initialize() assigns the providers in dependency order, because each factory receives provider
 * fields as they stand at that moment. Providers backed by the application component call it on
 * every get() and reject null. Providers wrapped in ScopedProvider compute their value once and
 * then share it across all injections from this component, so one ControlSession serves every
 * target it injects.
 */
package com.melnenix.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.ControlServiceMembersInjector;
import com.melnenix.Control.activity.ChatControlActivity;
import com.melnenix.Control.activity.ChatControlActivityMembersInjector;
import com.melnenix.Control.activity.ControlledActivity;
import com.melnenix.Control.activity.ControlledActivityMembersInjector;
import com.melnenix.Control.activity.ControllerControllingActivity;
import com.melnenix.Control.activity.ControllerControllingActivityMembersInjector;
import com.melnenix.Control.activity.QuickControlActivity;
import com.melnenix.Control.activity.QuickControlActivityMembersInjector;
import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.AudioPlayHelper;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControlledActivityPM;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.Control.pm.ControllingActivityPM;
import com.melnenix.Control.pm.MoveEventReceivePM;
import com.melnenix.Control.pm.PartnersDialogPM;
import com.melnenix.Control.pm.QuickControlActivityPM;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.adapter.ControlCellPagerAdapter;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.ui.FriendsPrepareControlActivity;
import com.melnenix.ui.FriendsPrepareControlActivityMembersInjector;
import com.melnenix.ui.GroupPrepareControlActivity;
import com.melnenix.ui.GroupPrepareControlActivityMembersInjector;
import com.melnenix.update.async.MainThreadExecutor;
import com.melnenix.view.PartnersPopWindow;
import com.melnenix.view.PartnersPopWindow_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.List;

import javax.inject.Provider;

/**
 * Component that injects the control screens, the control service and the partners pop window.
 */
public final class ControlComponentImpl implements ControlComponent {
  private Provider<WatchManager> watchManager;
  /**
   * Scoped, so ControlTokenFactory runs once and controlSession always sees the same token.
   */
  private Provider<Long> controlToken;
  private Provider<ControlSession> controlSession;
  private Provider<ControlStreams> controlStreams;
  private MembersInjector<ControlService> controlServiceMembersInjector;
  /**
   * This single scoped PublishSubject is shared by controlDialogs and the friends, group and
   * controller injectors, so an Integer pushed through one holder reaches subscribers in the
   * others. A PublishSubject replays nothing to late subscribers.
   */
  private Provider<rx.subjects.PublishSubject<Integer>> controlTimeoutSubject;
  private Provider<ControlTextVoiceSendPM> controlTextVoiceSendPM;
  private Provider<Context> context;
  private Provider<AudioPlayHelper> audioPlayHelper;
  private Provider<ControlTextVoiceReceivePM> controlTextVoiceReceivePM;
  private Provider<rx.subjects.BehaviorSubject<ImageInfoExt>> imageInfoSubject;
  private Provider<rx.subjects.BehaviorSubject<ControlAttribute>> controlStatusSubject;
  private Provider<com.melnenix.util.Pools.SimplePool<Messages.Dispatch>> dispatchPool;
  private Provider<ControllCellPMBi> controllCellPMBi;
  private Provider<QuickControlActivityPM> quickControlViewModel;
  private Provider<ControllCellPMControlled> controllCellControlledPM;
  private Provider<ControlledActivityPM> controlledActivityPM;
  private Provider<MoveEventReceivePM> moveEventReceivePM;
  private MembersInjector<ControlledActivity> controlledActivityMembersInjector;
  private Provider<List<ImageInfoExt>> imageInfoList;
  private Provider<ControlViewPagerPM> controlViewPagerPM;
  private Provider<ControllerOperationBarPM> controllerOperationBarPM;
  private Provider<ControllingActivityPM> controllingActivityPM;
  private Provider<rx.subjects.BehaviorSubject<Boolean>> booleanSubject;
  private Provider<ControlCellPagerAdapter> controlCellPagerAdapter;
  private Provider<rx.subjects.BehaviorSubject<Integer>> integerSubject;
  private MembersInjector<ControllerControllingActivity>
  controllerControllingActivityMembersInjector;
  private Provider<ChatControlActivityPM> chatControlViewModel;
  private Provider<ControlAttribute> controlStatus;
  private MembersInjector<ChatControlActivity> chatControlActivityMembersInjector;
  private Provider<ControlDialogs> controlDialogs;
  private Provider<QuickControlBarPM> quickControlBarModel;
  private Provider<QuickControlBarPM> quickControlBarDialogModel;
  private MembersInjector<QuickControlActivity> quickControlActivityMembersInjector;
  private MembersInjector<FriendsPrepareControlActivity> friendsPrepareControlActivityMembersInjector;
  private MembersInjector<GroupPrepareControlActivity> groupPrepareControlActivityMembersInjector;
  private Provider<Long> controlTimeout;
  private Provider<ControlManager> controlManager;
  private Provider<NotificationManager> notificationManager;
  private Provider<MainThreadExecutor> mainThreadExecutor;
  private Provider<NotificationHelper> notificationHelper;
  private Provider<PartnersDialogPM> partnersDialog;
  private MembersInjector<PartnersPopWindow> partnersPopWindowMembersInjector;
  private Provider<SocketMessageHandler> socketMessageHandler;
  private Provider<DataStoreHolder> chatMessageStore;

  private ControlComponentImpl(ControlComponentBuilder builder) {
    // Takes effect only when assertions are enabled; build() has already checked all three inputs.
    assert builder != null;
    initialize(builder);
  }

  public static ControlComponentBuilder builder() {
    return new ControlComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ControlComponentBuilder builder) {
    // Calls getWatchManager() on each get() and throws NullPointerException on null. This wrapper
    // caches nothing.
    this.watchManager =
        new Factory<WatchManager>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public WatchManager get() {
            WatchManager provided = applicationComponent.getWatchManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Built from ControlModule2 alone and wrapped in ScopedProvider, so the Long is computed on
    // the first get() and the same value comes back afterwards.
    this.controlToken =
        ScopedProvider.create(ControlTokenFactory.create(builder.controlModule));
    // Needs watchManager and controlToken, which are both assigned above.
    this.controlSession =
        ScopedProvider.create(
            ControlSessionFactory.create(
                builder.controlModule, watchManager, controlToken));
    // Not scoped here: each get() returns whatever getControlStreams() returns. Many PMs and
    // injectors below take this provider.
    this.controlStreams =
        new Factory<ControlStreams>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public ControlStreams get() {
            ControlStreams provided = applicationComponent.getControlStreams();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // One scoped instance is shared by quickControlViewModel, controlledActivityPM,
    // controllingActivityPM and chatControlViewModel, and by the quick, controlled,
    // controller-controlling and chat-control injectors. A screen and its view model therefore
    // hold the same send PM.
    this.controlTextVoiceSendPM =
        ScopedProvider.create(
            ControlTextVoiceSendPMFactory.create(
                builder.controlModule, controlSession, controlStreams, watchManager));
    // Built from ControlModule2 alone and cached; controlTextVoiceReceivePM is its only consumer.
    this.audioPlayHelper =
        ScopedProvider.create(
            ControlCallbackFactory.create(
                builder.controlModule));
    // This cached Context is reused by controlTextVoiceReceivePM, controlDialogs,
    // notificationHelper and controlCellPagerAdapter, all of which are created after this
    // assignment.
    this.context =
        ScopedProvider.create(
            ContextFactory
                .create(builder.controlModule));
    // audioPlayHelper and context must be assigned before this factory is created.
    this.controlTextVoiceReceivePM =
        ScopedProvider.create(
            ControlTextVoiceReceivePMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                audioPlayHelper,
                context));
    // This scoped BehaviorSubject reaches controllCellPMBi, both QuickControlBarPM providers,
    // controlViewPagerPM, controllerOperationBarPM, controllingActivityPM and the controller
    // injector. An image pushed through any of them is replayed as the latest value to every new
    // subscriber.
    this.imageInfoSubject =
        ScopedProvider.create(
            ImageInfoObservableFactory.create(
                builder.controlModule));
    // Reads getControlSubject() on each get(). Whether consumers share one subject depends on that
    // method returning the same object.
    this.controlStatusSubject =
        new Factory<rx.subjects.BehaviorSubject<ControlAttribute>>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public rx.subjects.BehaviorSubject<ControlAttribute> get() {
            rx.subjects.BehaviorSubject<ControlAttribute> provided = applicationComponent.getControlSubject();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The pool goes only to controllCellPMBi and is fetched from getDispatchPool() on each get(),
    // with the same null rejection.
    this.dispatchPool =
        new Factory<com.melnenix.util.Pools.SimplePool<Messages.Dispatch>>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public com.melnenix.util.Pools.SimplePool<Messages.Dispatch> get() {
            com.melnenix.util.Pools.SimplePool<Messages.Dispatch> provided =
                applicationComponent.getDispatchPool();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Scoped, so the quick-control screen, the chat-control screen and their view models share one
    // ControllCellPMBi within this component. It needs the two subjects and the pool assigned just
    // above.
    this.controllCellPMBi =
        ScopedProvider.create(
            ControllCellPMBiFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlStatusSubject,
                dispatchPool,
                watchManager));
    // Combines the session, streams, both voice PMs and controllCellPMBi, so it must come after
    // all of them. Only quickControlActivityMembersInjector consumes it.
    this.quickControlViewModel =
        ScopedProvider.create(
            QuickControlActivityPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                controlTextVoiceSendPM,
                controlTextVoiceReceivePM,
                controllCellPMBi));
    // Assigned before controlDialogs, which takes it as an input.
    this.controlTimeoutSubject =
        ScopedProvider.create(IntegerObservableFactory.create(builder.controlModule));
    // ControlBarFactory produces the scoped ControlDialogs. It goes to both QuickControlBarPM
    // providers, controllerOperationBarPM and the friends, group and controller-controlling
    // injectors, so all of them share one instance.
    this.controlDialogs =
        ScopedProvider.create(
            ControlBarFactory.create(
                builder.controlModule,context, watchManager, controlStreams,controlTimeoutSubject));
    // This scoped QuickControlBarPM comes from QuickControlBarSimplePMFactory and is built without
    // notificationHelper. It must come after controlDialogs.
    this.quickControlBarModel =
        ScopedProvider.create(
            QuickControlBarSimplePMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlDialogs,
                watchManager));
    // Fetched on each get() and used only to build notificationHelper.
    this.notificationManager =
        new Factory<NotificationManager>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public NotificationManager get() {
            NotificationManager provided = applicationComponent.getNotificationManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.mainThreadExecutor =
        new Factory<MainThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public MainThreadExecutor get() {
            MainThreadExecutor provided = applicationComponent.getMainThreadExecutor();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Not wrapped in ScopedProvider, so this component does no caching of it. Needs context,
    // notificationManager and mainThreadExecutor, all assigned above.
    this.notificationHelper =
        NotificationFactory.create(notificationManager,context, mainThreadExecutor);
    // A second, separately scoped QuickControlBarPM that also takes notificationHelper. The quick
    // and chat-control injectors receive both providers by position, bar model first. The two
    // share a type, so swapping them in a call still compiles but gives each field the other
    // instance.
    this.quickControlBarDialogModel =
        ScopedProvider.create(
            QuickControlBarPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlDialogs,
                notificationHelper,
                watchManager));
    // Reads getMyId() from the application component on each get(). The quick, controlled,
    // controller-controlling, chat-control and service injectors receive that value under this
    // name.
    this.controlTimeout =
        new Factory<Long>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public Long get() {
            Long provided = applicationComponent.getMyId();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // noOp() injects no superclass members, so only the fields this injector handles are set. All
    // ten providers passed here are assigned above.
    this.quickControlActivityMembersInjector =
        QuickControlActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlSession,
            controlTextVoiceSendPM,
            controlTextVoiceReceivePM,
            controllCellPMBi,
            quickControlViewModel,
            quickControlBarModel,
            quickControlBarDialogModel,
            controlStreams,
            controlTimeout,
            watchManager);
    // The friends and group injectors get identical inputs. Through the scoped
    // controlTimeoutSubject and controlDialogs they share state with each other and with the
    // controller screen.
    this.friendsPrepareControlActivityMembersInjector =
        FriendsPrepareControlActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlTimeoutSubject,
            controlDialogs,
            controlSession,
            controlStreams,
            watchManager);
    this.groupPrepareControlActivityMembersInjector =
        GroupPrepareControlActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlTimeoutSubject,
            controlDialogs,
            controlSession,
            controlStreams,
            watchManager);
    // Only controlServiceMembersInjector uses this handler.
    this.socketMessageHandler =
        new Factory<SocketMessageHandler>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public SocketMessageHandler get() {
            SocketMessageHandler provided = applicationComponent.getSocketMessageHandler();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Fetched on each get(); its only consumer is the controlManager factory.
    this.chatMessageStore =
        new Factory<DataStoreHolder>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public DataStoreHolder get() {
            DataStoreHolder provided = applicationComponent.getDataStoreHolder();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // The only factory here that takes controlCreateUIModule, the ControlModule set through
    // controlModule(...). It is scoped, so ControlService sees one ControlManager per component.
    this.controlManager =
        ScopedProvider.create(
            ControlModuleFactory.create(
                builder.controlCreateUIModule, watchManager, controlStreams,chatMessageStore));
    // controlManager and notificationHelper must both exist before this injector is created.
    this.controlServiceMembersInjector =
        ControlServiceMembersInjector.create(
            MembersInjectors.noOp(),
            controlStreams,
            socketMessageHandler,
            watchManager,
            controlTimeout,
            controlManager,
            notificationHelper);
    // controlledActivityPM and the controlled injector both receive this same scoped instance.
    this.controllCellControlledPM =
        ScopedProvider.create(
            ControllCellPMControlledFactory.create(
                builder.controlModule, controlSession, controlStreams));
    this.controlledActivityPM =
        ScopedProvider.create(
            ControlledActivityPMFactory.create(
                builder.controlModule,
                controlSession,
                controllCellControlledPM,
                controlTextVoiceSendPM,
                controlTextVoiceReceivePM));
    // Needs only the module and the streams, and only controlledActivityMembersInjector consumes
    // it.
    this.moveEventReceivePM =
        ScopedProvider.create(
            MoveEventReceivePMFactory.create(builder.controlModule, controlStreams));
    // Uses the controlled cell PM instead of controllCellPMBi, and it is the only injector given
    // moveEventReceivePM.
    this.controlledActivityMembersInjector =
        ControlledActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlSession,
            controlTextVoiceSendPM,
            controlTextVoiceReceivePM,
            controllCellControlledPM,
            controlledActivityPM,
            controlStreams,
            controlTimeout,
            watchManager,
            moveEventReceivePM);
    // Built from controlSession, so the list is computed once and then shared.
    this.imageInfoList =
        ScopedProvider.create(
            ImageInfoListFactory.create(
                builder.controlModule, controlSession));
    // Shares imageInfoSubject and controlStatusSubject with controllCellPMBi, so the pager and the
    // bidirectional cell observe the same image and status streams.
    this.controlViewPagerPM =
        ScopedProvider.create(
            ControlViewPagerPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlStatusSubject));
    // Created before controllingActivityPM and integerSubject, because both take it as input.
    this.controllerOperationBarPM =
        ScopedProvider.create(
            ControllerOperationBarPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlDialogs));
    // Combines the pager and operation-bar PMs with both voice PMs. Those are scoped, so the
    // controlling injector gets the same instances that are nested in this PM.
    this.controllingActivityPM =
        ScopedProvider.create(
            ControllingActivityPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                imageInfoSubject,
                controlStatusSubject,
                controlViewPagerPM,
                controllerOperationBarPM,
                controlTextVoiceSendPM,
                controlTextVoiceReceivePM,
                watchManager));
    // Reads getLockSubject() on each get(); only controlCellPagerAdapter takes it.
    this.booleanSubject =
        new Factory<rx.subjects.BehaviorSubject<Boolean>>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public rx.subjects.BehaviorSubject<Boolean> get() {
            rx.subjects.BehaviorSubject<Boolean> provided = applicationComponent.getLockSubject();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // ImageBrowserModelFactory yields the ControlCellPagerAdapter. It needs imageInfoList,
    // context, the status subject and booleanSubject, so all of them are assigned first.
    this.controlCellPagerAdapter =
        ScopedProvider.create(
            ImageBrowserModelFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                context,
                imageInfoList,
                controlStatusSubject,
                booleanSubject));
    // DoodleSubjectFactory derives this from controllerOperationBarPM, so it must come after that
    // PM. Because of scoping, the subject injected into the controlling screen is built from the
    // shared operation-bar PM.
    this.integerSubject =
        ScopedProvider.create(
            DoodleSubjectFactory.create(
                builder.controlModule, controllerOperationBarPM));
    // Fifteen providers follow noOp(), covering the image list, the pager adapter, the controlling
    // screen's PMs and the timeout and status subjects.
    this.controllerControllingActivityMembersInjector =
        ControllerControllingActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlSession,
            imageInfoList,
            controlTextVoiceSendPM,
            controlTextVoiceReceivePM,
            controlViewPagerPM,
            controllerOperationBarPM,
            controllingActivityPM,
            controlStreams,
            controlCellPagerAdapter,
            integerSubject,
            controlTimeout,
            controlTimeoutSubject,
            controlDialogs,
            controlStatusSubject,
            watchManager);
    // Like quickControlViewModel, it reuses controllCellPMBi and both voice PMs, and it also takes
    // the unscoped notificationHelper.
    this.chatControlViewModel =
        ScopedProvider.create(
            ChatControlActivityPMFactory.create(
                builder.controlModule,
                controlSession,
                controlStreams,
                controlTextVoiceSendPM,
                controlTextVoiceReceivePM,
                controllCellPMBi,
                notificationHelper));
    // Reads getControlDisplayAttribute() on each get(); only the chat-control injector takes it.
    this.controlStatus =
        new Factory<ControlAttribute>() {
          private final ApplicationComponent applicationComponent = builder.androidComponent;

          @Override
          public ControlAttribute get() {
            ControlAttribute provided = applicationComponent.getControlDisplayAttribute();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // Receives both QuickControlBarPM providers in the same order as the quick injector, bar model
    // first.
    this.chatControlActivityMembersInjector =
        ChatControlActivityMembersInjector.create(
            MembersInjectors.noOp(),
            controlSession,
            controlTextVoiceSendPM,
            controlTextVoiceReceivePM,
            controllCellPMBi,
            chatControlViewModel,
            quickControlBarModel,
            quickControlBarDialogModel,
            controlStreams,
            controlTimeout,
            controlStatus, watchManager);
    // Scoped PM built from the session alone; PartnersPopWindow is its only consumer.
    this.partnersDialog  =
        ScopedProvider.create(
            PartnersDialogPMFactory.create(
                builder.controlModule, controlSession));
    this.partnersPopWindowMembersInjector =
        PartnersPopWindow_MembersInjector.create(
            MembersInjectors.noOp(),
            partnersDialog);
  }

  /**
   * Each inject method only forwards its target to the injector prepared in initialize(). One
   * component can inject many targets, and its scoped values are shared across them.
   */
  @Override
  public void injectControlService(ControlService controlService) {
    controlServiceMembersInjector.injectMembers(controlService);
  }

  @Override
  public void injectChatControlActivity(ChatControlActivity chatControlActivity) {
    chatControlActivityMembersInjector.injectMembers(chatControlActivity);
  }

  @Override
  public void injectControlledActivity(ControlledActivity controlledActivity) {
    controlledActivityMembersInjector.injectMembers(controlledActivity);
  }

  @Override
  public void injectControllerControllingActivity(
      ControllerControllingActivity controllerControllingActivity) {
    controllerControllingActivityMembersInjector.injectMembers(controllerControllingActivity);
  }

  @Override
  public void injectQuickControlActivity(QuickControlActivity watchActivity) {
    quickControlActivityMembersInjector.injectMembers(watchActivity);
  }

  @Override
  public void injectFriendsPrepareControlActivity(
      FriendsPrepareControlActivity friendsActivity) {
    friendsPrepareControlActivityMembersInjector.injectMembers(friendsActivity);
  }

  @Override
  public void injectGroupPrepareControlActivity(GroupPrepareControlActivity groupActivity) {
    groupPrepareControlActivityMembersInjector.injectMembers(groupActivity);
  }

  /**
   * Injects a PartnersPopWindow, whose only provider here is partnersDialog.
   */
  @Override
  public void injectControlView(PartnersPopWindow partnersDialog) {
    partnersPopWindowMembersInjector.injectMembers(partnersDialog);
  }

  public static final class ControlComponentBuilder {
    private ControlModule2 controlModule;

    private ControlModule controlCreateUIModule;

    private ApplicationComponent androidComponent;

    private ControlComponentBuilder() {}

    /**
     * The checks run in field order, so setting only controlModule2(...) and
     * applicationComponent(...) fails with the message for controlCreateUIModule.
     */
    public ControlComponent build() {
      if (controlModule == null) {
        throw new IllegalStateException("controlModule must be set");
      }
      if (controlCreateUIModule == null) {
        throw new IllegalStateException("controlCreateUIModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new ControlComponentImpl(this);
    }

    /**
     * Sets controlCreateUIModule, not the controlModule field; the ControlModule2 that most
     * factories read is set through controlModule2(...). A null argument throws at once, and a
     * repeat call replaces the earlier value.
     */
    public ControlComponentBuilder controlModule(ControlModule controlCreateUIModule) {
      if (controlCreateUIModule == null) {
        throw new NullPointerException("controlCreateUIModule");
      }
      this.controlCreateUIModule = controlCreateUIModule;
      return this;
    }

    public ControlComponentBuilder controlModule2(ControlModule2 controlModule) {
      if (controlModule == null) {
        throw new NullPointerException("controlModule");
      }
      this.controlModule = controlModule;
      return this;
    }

    public ControlComponentBuilder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
