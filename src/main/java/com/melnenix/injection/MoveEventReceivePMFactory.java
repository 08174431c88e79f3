/*
 * Supplies a MoveEventReceivePM built by ControlModule2.provideMoveEventReceivePM from the
 * ControlStreams provider, resolving the streams anew on each get() and turning a null PM into a
 * NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.MoveEventReceivePM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveEventReceivePMFactory implements Factory<MoveEventReceivePM> {
  private final ControlModule2 module;
  private final Provider<ControlStreams> controlStreamsProvider;

  public MoveEventReceivePMFactory(
      ControlModule2 module, Provider<ControlStreams> controlStreamsProvider) {
    assert module != null;
    this.module = module;
    assert controlStreamsProvider != null;
    this.controlStreamsProvider = controlStreamsProvider;
  }

  @Override public MoveEventReceivePM get() {
    // The streams provider is the only dependency, so the PM sees whatever ControlStreams instance
    // that binding yields at call time.
    MoveEventReceivePM result =
        module.provideMoveEventReceivePM(controlStreamsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MoveEventReceivePM> create(
      ControlModule2 module, Provider<ControlStreams> controlStreamsProvider) {
    return new MoveEventReceivePMFactory(module, controlStreamsProvider);
  }
}
