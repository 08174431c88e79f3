/*
 * Supplies ControlTextVoiceReceivePM by pulling the session, ControlStreams, an AudioPlayHelper
 * and an Android Context from providers and handing them to
 * ControlModule2.provideControlTextVoiceReceivePM. The module constructs the PM and calls init()
 * before returning it. Each get() resolves all four providers afresh, and a null from the module
 * becomes a NullPointerException.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.AudioPlayHelper;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlTextVoiceReceivePMFactory implements Factory<ControlTextVoiceReceivePM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> sessionProvider;
  /**
   * Despite its name, this field supplies ControlStreams, not an Android Context; the Android
   * Context comes from androidContextProvider.
   */
  private final Provider<ControlStreams> contextProvider;
  private final Provider<AudioPlayHelper> partnersProvider;
  private final Provider<Context> androidContextProvider;

  public ControlTextVoiceReceivePMFactory(ControlModule2 module,
      Provider<ControlSession> sessionProvider,
      Provider<ControlStreams> contextProvider,
      Provider<AudioPlayHelper> partnersProvider,
      Provider<Context> androidContextProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert partnersProvider != null;
    this.partnersProvider = partnersProvider;
    assert androidContextProvider != null;
    this.androidContextProvider = androidContextProvider;
  }

  @Override public ControlTextVoiceReceivePM get() {
    // The argument order matches the module signature: session, streams, audio helper, then
    // context. Swapping the two context-like providers would fail to compile, because their types
    // differ.
    ControlTextVoiceReceivePM provided = module.provideControlTextVoiceReceivePM(sessionProvider.get(),
        contextProvider.get(), partnersProvider.get(), androidContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlTextVoiceReceivePM> create(ControlModule2 module,
      Provider<ControlSession> sessionProvider,
      Provider<ControlStreams> contextProvider,
      Provider<AudioPlayHelper> partnersProvider,
      Provider<Context> androidContextProvider) {
    return new ControlTextVoiceReceivePMFactory(module, sessionProvider, contextProvider, partnersProvider, androidContextProvider);
  }
}
