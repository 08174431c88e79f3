/*
 * Supplies ControllCellPMControlled from the session and ControlStreams through
 * ControlModule2.provideControllCellPMControlled, which constructs and initialises it. The module
 * also feeds this cell PM into provideControlledActivityPM, where it is combined with the send and
 * receive PMs.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ControllCellPMControlled;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllCellPMControlledFactory implements Factory<ControllCellPMControlled> {
  private final ControlModule2 module;
  private final Provider<ControlSession> sessionProvider;
  private final Provider<ControlStreams> contextProvider;

  public ControllCellPMControlledFactory(ControlModule2 module,
                                         Provider<ControlSession> sessionProvider,
                                         Provider<ControlStreams> contextProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public ControllCellPMControlled get() {
    // Both providers are resolved on every call. Two get() calls therefore ask for the session
    // twice and produce two distinct PMs, because the module constructs a new one each time.
    ControllCellPMControlled provided = module.provideControllCellPMControlled(sessionProvider.get(), contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControllCellPMControlled> create(ControlModule2 module,
                                                         Provider<ControlSession> sessionProvider,
                                                         Provider<ControlStreams> contextProvider) {
    return new ControllCellPMControlledFactory(module, sessionProvider, contextProvider);
  }
}
