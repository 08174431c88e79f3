/*
 * Supplies a QuickControlBarPM through ControlModule2.provideRequesterQuickControlBarPM, fed from
 * five providers: the ControlSession, ControlStreams, the ImageInfoExt BehaviorSubject,
 * ControlDialogs and the WatchManager. The constructor only stores the module and the providers.
 * Each get() resolves all five in that order, calls the module and throws a NullPointerException
 * instead of returning null.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the same QuickControlBarPM type as QuickControlBarPMFactory, but through a different
 * module method and without a NotificationHelper, so the factory a binding uses decides which
 * module method builds the PM.
 */
public final class QuickControlBarSimplePMFactory implements Factory<QuickControlBarPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  private final Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider;
  private final Provider<ControlDialogs> controlDialogsProvider;
  private final Provider<WatchManager> watchManagerProvider;

  public QuickControlBarSimplePMFactory(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<WatchManager> watchManagerProvider) {
    // These null checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert controlSessionProvider != null;
    this.controlSessionProvider = controlSessionProvider;
    assert controlStreamsProvider != null;
    this.controlStreamsProvider = controlStreamsProvider;
    assert imageSubjectProvider != null;
    this.imageSubjectProvider = imageSubjectProvider;
    assert controlDialogsProvider != null;
    this.controlDialogsProvider = controlDialogsProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  @Override public QuickControlBarPM get() {
    QuickControlBarPM result =
        module.provideRequesterQuickControlBarPM(
            controlSessionProvider.get(),
            controlStreamsProvider.get(),
            imageSubjectProvider.get(),
            controlDialogsProvider.get(),
            watchManagerProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static creator taking the same parameters in the same order as the constructor.
   */
  public static Factory<QuickControlBarPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new QuickControlBarSimplePMFactory(
        module,
        controlSessionProvider,
        controlStreamsProvider,
        imageSubjectProvider,
        controlDialogsProvider,
        watchManagerProvider);
  }
}
