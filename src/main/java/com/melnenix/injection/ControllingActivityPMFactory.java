/*
 * Assembles the top-level ControllingActivityPM from nine dependencies through
 * ControlModule2.provideControllingActivityPM. Two of those dependencies, the ControlViewPagerPM
 * and the ControllerOperationBarPM, are themselves presentation models, so a get() here may
 * trigger building those PMs through their own providers. Fields are final and set once in the
 * constructor, and get() reads them with no synchronization or caching.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.Control.pm.ControllingActivityPM;
import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ControllingActivityPM from the session, streams, two BehaviorSubject values, the view pager and
 * operation bar PMs, the send and receive PMs and the WatchManager. Nothing is cached, so each
 * get() resolves all nine providers and calls the module again.
 */
public final class ControllingActivityPMFactory implements Factory<ControllingActivityPM> {
  /**
   * All ten fields are final; the module is the object whose provide method does the actual
   * construction, while the nine providers only feed it arguments.
   */
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  /**
   * The two BehaviorSubject providers are kept apart by their generic type: this one carries
   * ImageInfoExt values, the next one ControlAttribute values.
   */
  private final Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider;
  private final Provider<BehaviorSubject<ControlAttribute>> attributeSubjectProvider;
  private final Provider<ControlViewPagerPM> viewPagerPMProvider;
  private final Provider<ControllerOperationBarPM> operationBarPMProvider;
  private final Provider<ControlTextVoiceSendPM> sendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> receivePMProvider;
  private final Provider<WatchManager> watchManagerProvider;

  public ControllingActivityPMFactory(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<BehaviorSubject<ControlAttribute>> attributeSubjectProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControlTextVoiceSendPM> sendPMProvider,
      Provider<ControlTextVoiceReceivePM> receivePMProvider,
      Provider<WatchManager> watchManagerProvider) {
    // Each assert is evaluated only with assertions enabled; without them the constructor accepts
    // null, and the fault shows up on the next get().
    assert module != null;
    this.module = module;
    assert controlSessionProvider != null;
    this.controlSessionProvider = controlSessionProvider;
    assert controlStreamsProvider != null;
    this.controlStreamsProvider = controlStreamsProvider;
    assert imageSubjectProvider != null;
    this.imageSubjectProvider = imageSubjectProvider;
    assert attributeSubjectProvider != null;
    this.attributeSubjectProvider = attributeSubjectProvider;
    assert viewPagerPMProvider != null;
    this.viewPagerPMProvider = viewPagerPMProvider;
    assert operationBarPMProvider != null;
    this.operationBarPMProvider = operationBarPMProvider;
    assert sendPMProvider != null;
    this.sendPMProvider = sendPMProvider;
    assert receivePMProvider != null;
    this.receivePMProvider = receivePMProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  @Override public ControllingActivityPM get() {
    // Arguments are evaluated left to right, so the providers run in field order from the session
    // through to the WatchManager; if one of them throws, the later providers are not called and
    // the module is never reached.
    ControllingActivityPM result =
        module.provideControllingActivityPM(
            controlSessionProvider.get(),
            controlStreamsProvider.get(),
            imageSubjectProvider.get(),
            attributeSubjectProvider.get(),
            viewPagerPMProvider.get(),
            operationBarPMProvider.get(),
            sendPMProvider.get(),
            receivePMProvider.get(),
            watchManagerProvider.get());
    // A null from the module is rejected here rather than returned, so injection sites can rely on
    // a non-null ControllingActivityPM.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface; it does no work
   * beyond calling the constructor with the same argument order.
   */
  public static Factory<ControllingActivityPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<BehaviorSubject<ImageInfoExt>> imageSubjectProvider,
      Provider<BehaviorSubject<ControlAttribute>> attributeSubjectProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControlTextVoiceSendPM> sendPMProvider,
      Provider<ControlTextVoiceReceivePM> receivePMProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new ControllingActivityPMFactory(
        module,
        controlSessionProvider,
        controlStreamsProvider,
        imageSubjectProvider,
        attributeSubjectProvider,
        viewPagerPMProvider,
        operationBarPMProvider,
        sendPMProvider,
        receivePMProvider,
        watchManagerProvider);
  }
}
