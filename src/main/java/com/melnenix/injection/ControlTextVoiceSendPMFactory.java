/*
 * Supplies ControlTextVoiceSendPM by resolving the session, ControlStreams and WatchManager from
 * their providers and passing them to ControlModule2.provideControlTextVoiceSendPM. The module
 * constructs the PM and runs init() before returning it. The constructor asserts check the
 * providers only when assertions are enabled, and get() rejects a null result with a
 * NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlTextVoiceSendPMFactory implements Factory<ControlTextVoiceSendPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> sessionProvider;
  /**
   * Holds the ControlStreams provider; the name contextProvider does not refer to an Android
   * Context.
   */
  private final Provider<ControlStreams> contextProvider;
  private final Provider<WatchManager> managerProvider;

  public ControlTextVoiceSendPMFactory(ControlModule2 module,
                                       Provider<ControlSession> sessionProvider,
                                       Provider<ControlStreams> contextProvider,
                                       Provider<WatchManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override public ControlTextVoiceSendPM get() {
    // Each call builds a fresh PM, because the module method constructs a new one every time it
    // runs.
    ControlTextVoiceSendPM provided = module.provideControlTextVoiceSendPM(sessionProvider.get(),
            contextProvider.get(), managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlTextVoiceSendPM> create(ControlModule2 module,
                                                       Provider<ControlSession> sessionProvider,
                                                       Provider<ControlStreams> contextProvider,
                                                       Provider<WatchManager> managerProvider) {
    return new ControlTextVoiceSendPMFactory(module, sessionProvider, contextProvider, managerProvider);
  }
}
