/*
 * Fills the injectable fields of a ChatControlActivity from providers handed in once at
 * construction. The constructor and create only store the AbstractActivity injector and the
 * providers, and nothing is fetched until injectMembers runs. That method rejects a null target
 * and lets the superclass injector fill the base fields. It then assigns the subclass fields,
 * taking most values straight from their providers and wrapping the two bar PMs and the display
 * attribute in lazy holders, so that those three providers are not called during injection.
 */
package com.melnenix.Control.activity;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChatControlActivityMembersInjector implements MembersInjector<ChatControlActivity> {

  /**
   * Fills the fields declared on AbstractActivity; injectMembers calls it before touching any
   * field of this class.
   */
  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<ControlSession> controlProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  private final Provider<ControllCellPMBi> controllCellPMProvider;
  private final Provider<ChatControlActivityPM> chatActivityPMProvider;
  /**
   * requesterBarPMProvider and ownerBarPMProvider share the type Provider<QuickControlBarPM>, so
   * only their position in the constructor and create keeps them apart: swapping the two arguments
   * still compiles but gives the requester bar to ownerBar and the reverse.
   */
  private final Provider<QuickControlBarPM> requesterBarPMProvider;
  private final Provider<QuickControlBarPM> ownerBarPMProvider;
  private final Provider<ControlStreams> controlStreamProvider;
  private final Provider<Long> myIdProvider;
  private final Provider<ControlAttribute> controlStateProvider;
  private final Provider<WatchManager> watchManagerProvider;

  public ChatControlActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMBi> controllCellPMProvider,
      Provider<ChatControlActivityPM> chatActivityPMProvider,
      Provider<QuickControlBarPM> requesterBarPMProvider,
      Provider<QuickControlBarPM> ownerBarPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<Long> myIdProvider,
      Provider<ControlAttribute> controlStateProvider,
      Provider<WatchManager> watchManagerProvider) {
    // These checks run only when the JVM has assertions enabled; without them a null provider is
    // stored silently and fails only when injectMembers calls get() on it.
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
    assert chatActivityPMProvider != null;
    this.chatActivityPMProvider = chatActivityPMProvider;
    assert requesterBarPMProvider != null;
    this.requesterBarPMProvider = requesterBarPMProvider;
    assert ownerBarPMProvider != null;
    this.ownerBarPMProvider = ownerBarPMProvider;
    assert controlStreamProvider != null;
    this.controlStreamProvider = controlStreamProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert controlStateProvider != null;
    this.controlStateProvider = controlStateProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged, in the same order, to the constructor
   * and returns the result as a MembersInjector.
   */
  public static MembersInjector<ChatControlActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControllCellPMBi> controllCellPMProvider,
      Provider<ChatControlActivityPM> chatActivityPMProvider,
      Provider<QuickControlBarPM> requesterBarPMProvider,
      Provider<QuickControlBarPM> ownerBarPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<Long> myIdProvider,
      Provider<ControlAttribute> controlStateProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new ChatControlActivityMembersInjector(
        superInjector,
        controlProvider,
        textVoiceSendPMProvider,
        textVoiceReceivePMProvider,
        controllCellPMProvider,
        chatActivityPMProvider,
        requesterBarPMProvider,
        ownerBarPMProvider,
        controlStreamProvider,
        myIdProvider,
        controlStateProvider,
        watchManagerProvider);
  }

  @Override
  public void injectMembers(ChatControlActivity instance) {
    // Rejecting null up front makes the failure happen before the superclass injector or any
    // provider has been called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, so anything AbstractActivity declares is already set
    // when the subclass fields below are assigned.
    superInjector.injectMembers(instance);
    instance.control = controlProvider.get();
    instance.textVoiceSendPM = textVoiceSendPMProvider.get();
    instance.textVoiceReceivePM = textVoiceReceivePMProvider.get();
    instance.controlCellPM = controllCellPMProvider.get();
    instance.activityPM = chatActivityPMProvider.get();
    // DoubleCheckLazy defers the provider: the first get() on the wrapper calls
    // requesterBarPMProvider and caches the result under a double-checked lock, and every later
    // get() returns that same instance.
    instance.requesterBar = DoubleCheckLazy.create(requesterBarPMProvider);
    instance.ownerBar = DoubleCheckLazy.create(ownerBarPMProvider);
    // The field names differ from the provider names only where myId becomes myUserId.
    instance.controlStream = controlStreamProvider.get();
    instance.myUserId = myIdProvider.get();
    // displayAttribute is filled from controlStateProvider and, like the two bars, is resolved on
    // its first get() rather than here.
    instance.displayAttribute = DoubleCheckLazy.create(controlStateProvider);
    instance.watchManager = watchManagerProvider.get();
  }
}
