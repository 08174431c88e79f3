/*
 * Resolves the ControlSession by passing the WatchManager and the boxed control token from their
 * providers to ControlModule2.provideControlSession. If the lookup returns null, get() throws a
 * NullPointerException rather than injecting a missing session.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlSessionFactory implements Factory<ControlSession> {
  private final ControlModule2 module;
  private final Provider<WatchManager> tokenManagerProvider;
  private final Provider<Long> tokenProvider;

  public ControlSessionFactory(ControlModule2 module,
                               Provider<WatchManager> tokenManagerProvider,
                               Provider<Long> tokenProvider) {
    assert module != null;
    this.module = module;
    assert tokenManagerProvider != null;
    this.tokenManagerProvider = tokenManagerProvider;
    assert tokenProvider != null;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ControlSession get() {
    // tokenProvider.get() returns a Long, which is unboxed for the module's long parameter. A null
    // Long would therefore throw here, before the lookup runs.
    ControlSession provided = module.provideControlSession(tokenManagerProvider.get(), tokenProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlSession> create(ControlModule2 module, Provider<WatchManager> tokenManagerProvider, Provider<Long> token) {
    return new ControlSessionFactory(module, tokenManagerProvider, token);
  }
}
