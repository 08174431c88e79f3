/*
 * Wires ChatActivity to its dependencies. The builder collects a ControlModule and an
 * ApplicationComponent, build() checks both, and initialize() turns them into providers. Three
 * providers read a WatchManager, ControlStreams and DataStoreHolder from the application component
 * on every get(). Those three feed a ScopedProvider that builds the ControlManager only once.
 * injectChatActivity hands each activity to a members injector holding that cached provider, so
 * activities injected by one component share one ControlManager.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.ui.ChatActivity;
import com.melnenix.ui.ChatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Component that injects {@link ChatActivity}.
 */
public final class ChatComponentImpl implements ChatComponent {
  private Provider<DataStoreHolder> chatMessageStore;
  private Provider<WatchManager> controlConfig;
  private Provider<ControlStreams> controlManager;
  private Provider<ControlManager> chatPresenter;
  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private ChatComponentImpl(ChatComponentBuilder builder) {
    // Takes effect only when assertions are enabled; build() has already rejected missing inputs,
    // so initialize() reads them without null checks.
    assert builder != null;
    initialize(builder);
  }

  public static ChatComponentBuilder builder() {
    return new ChatComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChatComponentBuilder builder) {
    // Each get() asks the application component again and throws NullPointerException on null, so
    // a missing WatchManager shows up at injection time.
    this.controlConfig =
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
    this.controlManager =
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
    // ScopedProvider runs ControlModuleFactory on the first get() and returns that result
    // afterwards. The three providers must be assigned above, because their current field values
    // are passed here.
    this.chatPresenter =
    	   ScopedProvider.create(
    	       ControlModuleFactory.create(
    	           builder.controlCreateUIModule, controlConfig, controlManager,chatMessageStore));
    // noOp() injects no superclass members, so only the fields ChatActivity_MembersInjector
    // handles are filled from chatPresenter.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            MembersInjectors.noOp(), chatPresenter);
  }

  @Override
  public void injectChatActivity(ChatActivity chatActivity) {
    chatActivityMembersInjector.injectMembers(chatActivity);
  }

  public static final class ChatComponentBuilder {
    private ControlModule controlCreateUIModule;
    private ApplicationComponent androidComponent;

    private ChatComponentBuilder() {}

    /**
     * The checks run in order, so calling only applicationComponent(...) and then build() throws
     * IllegalStateException naming controlCreateUIModule.
     */
    public ChatComponent build() {
      if (controlCreateUIModule == null) {
        throw new IllegalStateException("controlCreateUIModule must be set");
      }
      if (androidComponent == null) {
        throw new IllegalStateException("androidComponent must be set");
      }
      return new ChatComponentImpl(this);
    }

    /**
     * A null argument throws at once rather than at build(), and a repeat call replaces the
     * earlier value.
     */
    public ChatComponentBuilder controlModule(ControlModule controlCreateUIModule) {
      if (controlCreateUIModule == null) {
        throw new NullPointerException("controlCreateUIModule");
      }
      this.controlCreateUIModule = controlCreateUIModule;
      return this;
    }

    public ChatComponentBuilder applicationComponent(ApplicationComponent androidComponent) {
      if (androidComponent == null) {
        throw new NullPointerException("androidComponent");
      }
      this.androidComponent = androidComponent;
      return this;
    }
  }
}
