/*
 * Builds a QuickControlBarPM by way of ControlModule2.provideOwnerQuickControlBarPM from the
 * session, the streams, the ImageInfoExt BehaviorSubject, ControlDialogs, a NotificationHelper and
 * the WatchManager. get() reads all six providers in that order, hands the values to the module
 * and turns a null result into a NullPointerException; no value is stored between calls.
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
 * QuickControlBarSimplePMFactory also yields QuickControlBarPM, but through
 * provideRequesterQuickControlBarPM and without a NotificationHelper; this class is the one of the
 * two that takes one.
 */
public final class QuickControlBarPMFactory implements Factory<QuickControlBarPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  private final Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider;
  private final Provider<ControlDialogs> controlDialogsProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<WatchManager> watchManagerProvider;

  public QuickControlBarPMFactory(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<WatchManager> watchManagerProvider) {
    // Assertions check the arguments only when enabled; otherwise nulls are stored and fail on
    // get().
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
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  @Override public QuickControlBarPM get() {
    // Because the provider calls are arguments, they all finish before the module method starts;
    // if one throws, the module is never called.
    QuickControlBarPM result =
        module.provideOwnerQuickControlBarPM(
            controlSessionProvider.get(),
            controlStreamsProvider.get(),
            imageSubjectProvider.get(),
            controlDialogsProvider.get(),
            notificationHelperProvider.get(),
            watchManagerProvider.get());
    // A null PM is rejected here; the six inputs themselves get no null check in this class.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuickControlBarPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new QuickControlBarPMFactory(
        module,
        controlSessionProvider,
        controlStreamsProvider,
        imageSubjectProvider,
        controlDialogsProvider,
        notificationHelperProvider,
        watchManagerProvider);
  }
}
