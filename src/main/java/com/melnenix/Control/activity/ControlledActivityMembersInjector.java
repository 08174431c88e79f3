package com.melnenix.Control.activity;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControlledActivityPM;
import com.melnenix.Control.pm.MoveEventReceivePM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ControlledActivity. Unlike the chat injector, every field is
 * resolved eagerly and no Lazy is used.
 */
public final class ControlledActivityMembersInjector implements MembersInjector<ControlledActivity> {

  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<ControlSession> controlManagerProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  private final Provider<ControllCellPMControlled> controllCellPMProvider;
  private final Provider<ControlledActivityPM> controlledPMProvider;
  private final Provider<ControlStreams> eventBusProvider;
  private final Provider<Long> myIdProvider;
  private final Provider<WatchManager> controlHelperProvider;
  private final Provider<MoveEventReceivePM> moveEventPMProvider;

  public ControlledActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlManagerProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMControlled> controllCellPMProvider,
      Provider<ControlledActivityPM> controlledPMProvider,
      Provider<ControlStreams> eventBusProvider,
      Provider<Long> myIdProvider,
      Provider<WatchManager> controlHelperProvider,
      Provider<MoveEventReceivePM> moveEventPMProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails on its first get().
    assert superInjector != null;
    this.superInjector = superInjector;
    assert controlManagerProvider != null;
    this.controlManagerProvider = controlManagerProvider;
    assert textVoiceSendPMProvider != null;
    this.textVoiceSendPMProvider = textVoiceSendPMProvider;
    assert textVoiceReceivePMProvider != null;
    this.textVoiceReceivePMProvider = textVoiceReceivePMProvider;
    assert controllCellPMProvider != null;
    this.controllCellPMProvider = controllCellPMProvider;
    assert controlledPMProvider != null;
    this.controlledPMProvider = controlledPMProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert controlHelperProvider != null;
    this.controlHelperProvider = controlHelperProvider;
    assert moveEventPMProvider != null;
    this.moveEventPMProvider = moveEventPMProvider;
  }

  /**
   * Static factory. Its argument order must match the constructor's, and moveEventPMProvider comes
   * last.
   */
  public static MembersInjector<ControlledActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlManagerProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMControlled> controllCellPMProvider,
      Provider<ControlledActivityPM> controlledPMProvider,
      Provider<ControlStreams> eventBusProvider,
      Provider<Long> myIdProvider,
      Provider<WatchManager> controlHelperProvider,
      Provider<MoveEventReceivePM> moveEventPMProvider) {
    return new ControlledActivityMembersInjector(
        superInjector,
        controlManagerProvider,
        textVoiceSendPMProvider,
        textVoiceReceivePMProvider,
        controllCellPMProvider,
        controlledPMProvider,
        eventBusProvider,
        myIdProvider,
        controlHelperProvider,
        moveEventPMProvider);
  }

  @Override
  public void injectMembers(ControlledActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AbstractActivity's members are injected first, then this class's fields in constructor
    // order.
    superInjector.injectMembers(instance);
    instance.controlManager = controlManagerProvider.get();
    instance.textVoiceSendPM = textVoiceSendPMProvider.get();
    instance.textVoiceReceivePM = textVoiceReceivePMProvider.get();
    // The ControllCellPMControlled provider fills controlCellPM, and the controlled PM fills
    // activityPM.
    instance.controlCellPM = controllCellPMProvider.get();
    instance.activityPM = controlledPMProvider.get();
    instance.sessionComponent = eventBusProvider.get();
    instance.myUserId = myIdProvider.get();
    instance.controlRepository = controlHelperProvider.get();
    instance.moveReceivePM = moveEventPMProvider.get();
  }
}
