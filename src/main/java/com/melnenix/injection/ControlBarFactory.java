/*
 * Supplies the ControlDialogs instance through ControlModule2.provideControlBar, combining an
 * Android Context, a WatchManager, the ControlStreams and the dismiss-by-hand PublishSubject.
 * get() pulls each value from its provider on every call and throws a NullPointerException if the
 * module returns null. Unlike most bindings in the module, provideControlBar calls no init() step,
 * so the dialogs object is returned as constructed.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.WatchManager;

import rx.subjects.PublishSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlBarFactory implements Factory<ControlDialogs> {
  private final ControlModule2 module;
  private final Provider<Context> contextProvider;
  private final Provider<WatchManager> managerProvider;
  private final Provider<ControlStreams> streamsProvider;
  private final Provider<PublishSubject<Integer>> dismissSubjectProvider;

  public ControlBarFactory(ControlModule2 module,
                           Provider<Context> contextProvider,
                           Provider<WatchManager> managerProvider,
                           Provider<ControlStreams> streamsProvider,
                           Provider<PublishSubject<Integer>> dismissSubjectProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert streamsProvider != null;
    this.streamsProvider = streamsProvider;
    assert dismissSubjectProvider != null;
    this.dismissSubjectProvider = dismissSubjectProvider;
  }

  @Override public ControlDialogs get() {
    // Only the module's return value is null-checked. A null from any of the four providers
    // reaches the module method unchanged.
    ControlDialogs provided = module.provideControlBar(contextProvider.get(),
        managerProvider.get(), streamsProvider.get(), dismissSubjectProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlDialogs> create(ControlModule2 module,
                                               Provider<Context> contextProvider,
                                               Provider<WatchManager> managerProvider,
                                               Provider<ControlStreams> streamsProvider,
                                               Provider<PublishSubject<Integer>> dismissSubjectProvider) {
    return new ControlBarFactory(module, contextProvider, managerProvider, streamsProvider, dismissSubjectProvider);
  }
}
