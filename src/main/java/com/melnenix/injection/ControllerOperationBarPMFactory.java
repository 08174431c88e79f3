/*
 * Wraps ControlModule2.provideControllerOperationBarPM as an injectable Factory: the constructor
 * only stores the module and four providers, and get() is the only place those providers are read.
 * An exception from a provider or from the module propagates out of get() unchanged, and a null PM
 * becomes a NullPointerException, so callers of get() never receive null.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ControllerOperationBarPM from the session, control streams, image BehaviorSubject and dialogs via
 * provideControllerOperationBarPM. Nothing is cached between get() calls.
 */
public final class ControllerOperationBarPMFactory implements Factory<ControllerOperationBarPM> {
  /**
   * The same module instance serves every get() call; being final, it is never replaced after
   * construction.
   */
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  private final Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider;
  private final Provider<ControlDialogs> controlDialogsProvider;

  public ControllerOperationBarPMFactory(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider) {
    // These assertions guard the constructor only when enabled, so with them off a null provider
    // is kept and breaks the matching .get() call later.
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
  }

  @Override public ControllerOperationBarPM get() {
    // The image BehaviorSubject is taken from its provider on each call, so if that provider hands
    // out one shared subject, every PM built here observes the same image stream.
    ControllerOperationBarPM result =
        module.provideControllerOperationBarPM(
            controlSessionProvider.get(),
            controlStreamsProvider.get(),
            imageSubjectProvider.get(),
            controlDialogsProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ControllerOperationBarPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider) {
    return new ControllerOperationBarPMFactory(
        module,
        controlSessionProvider,
        controlStreamsProvider,
        imageSubjectProvider,
        controlDialogsProvider);
  }
}
