/*
 * Fills the injectable fields of a ControlledActivity, in the same way as the chat injector does
 * for its activity. The constructor and create store a superclass injector plus one provider per
 * field. injectMembers rejects null, runs the AbstractActivity injector, then assigns each field
 * from its provider. No field here is wrapped in a lazy holder, so every provider, including the
 * one for the move-event receive PM, is called during injection.
 */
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

public final class ControlledActivityMembersInjector implements MembersInjector<ControlledActivity> {

  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<ControlSession> controlProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  /**
   * Supplies the ControllCellPMControlled variant of the cell PM, which injectMembers stores in
   * controlCellPM.
   */
  private final Provider<ControllCellPMControlled> controllCellPMProvider;
  private final Provider<ControlledActivityPM> controlledPMProvider;
  private final Provider<ControlStreams> controlStreamProvider;
  private final Provider<Long> myIdProvider;
  private final Provider<WatchManager> watchManagerProvider;
  private final Provider<MoveEventReceivePM> moveEventPMProvider;

  public ControlledActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMControlled> controllCellPMProvider,
      Provider<ControlledActivityPM> controlledPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<Long> myIdProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<MoveEventReceivePM> moveEventPMProvider) {
    // Evaluated only with JVM assertions enabled; otherwise a null provider is kept and fails
    // later, when injectMembers calls get() on it.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert controlProvider != null;
    this.controlProvider = controlProvider;
    assert textVoiceSendPMProvider != null;
    this.textVoiceSendPMProvider = textVoiceSendPMProvider;
    assert textVoiceReceivePMProvider != null;
    this.textVoiceReceivePMProvider = textVoiceReceivePMProvider;
    assert controllCellPMProvider != null;
    this.controllCellPMProvider = controllCellPMProvider;
    assert controlledPMProvider != null;
    this.controlledPMProvider = controlledPMProvider;
    assert controlStreamProvider != null;
    this.controlStreamProvider = controlStreamProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
    assert moveEventPMProvider != null;
    this.moveEventPMProvider = moveEventPMProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in order, to the constructor.
   */
  public static MembersInjector<ControlledActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMControlled> controllCellPMProvider,
      Provider<ControlledActivityPM> controlledPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<Long> myIdProvider,
      Provider<WatchManager> watchManagerProvider,
      Provider<MoveEventReceivePM> moveEventPMProvider) {
    return new ControlledActivityMembersInjector(
        superInjector,
        controlProvider,
        textVoiceSendPMProvider,
        textVoiceReceivePMProvider,
        controllCellPMProvider,
        controlledPMProvider,
        controlStreamProvider,
        myIdProvider,
        watchManagerProvider,
        moveEventPMProvider);
  }

  @Override
  public void injectMembers(ControlledActivity instance) {
    // Null is refused before the superclass injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector goes first, so the AbstractActivity fields are set before the
    // subclass fields.
    superInjector.injectMembers(instance);
    instance.control = controlProvider.get();
    instance.textVoiceSendPM = textVoiceSendPMProvider.get();
    instance.textVoiceReceivePM = textVoiceReceivePMProvider.get();
    instance.controlCellPM = controllCellPMProvider.get();
    // controlledPMProvider fills the field named activityPM, so the field name does not follow the
    // provider name here.
    instance.activityPM = controlledPMProvider.get();
    instance.controlStream = controlStreamProvider.get();
    instance.myUserId = myIdProvider.get();
    instance.watchManager = watchManagerProvider.get();
    instance.moveReceivePM = moveEventPMProvider.get();
  }
}
