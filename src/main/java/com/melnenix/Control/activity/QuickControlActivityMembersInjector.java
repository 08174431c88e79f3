/*
 * Sets the injected fields of a QuickControlActivity from eleven collaborators: a base injector
 * plus ten providers, all handed in once through create or the constructor. injectMembers only
 * forwards to injectQuickControlActivity. That method rejects null, runs the AbstractActivity
 * injector so inherited fields are filled first, then assigns each field in turn. Most fields get
 * a value fetched from their provider at injection time. requesterBarPM and ownerBarPM instead get
 * DoubleCheckLazy wrappers, so each bar presentation model is fetched from its own provider only
 * on its first get() and cached after that.
 */
package com.melnenix.Control.activity;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlActivityPM;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class QuickControlActivityMembersInjector implements MembersInjector<QuickControlActivity> {
  private final MembersInjector<AbstractActivity> baseMembersInjector;
  private final Provider<ControlStreams> streamsProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  private final Provider<ControlSession> controlProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControllCellPMBi> cellPMProvider;
  private final Provider<QuickControlActivityPM> activityPMProvider;
  private final Provider<QuickControlBarPM> barPMProvider;
  /**
   * Has the same element type as barPMProvider but is a separate provider: barPMProvider feeds
   * requesterBarPM and this one feeds ownerBarPM.
   */
  private final Provider<QuickControlBarPM> secondBarPMProvider;
  /**
   * Its boxed value is unboxed into activity.myId, so a null from this provider would throw
   * NullPointerException during injection.
   */
  private final Provider<Long> myIdProvider;
  private final Provider<WatchManager> watchManagerProvider;
  
  /**
   * The parameter order differs from the field order, and two parameters share the type
   * Provider<QuickControlBarPM>. Passing them swapped still compiles, but it silently exchanges
   * the requester and owner bar models.
   */
  public QuickControlActivityMembersInjector(MembersInjector<AbstractActivity> membersInjector, Provider<ControlSession> controlProvider, Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider, Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider, Provider<ControllCellPMBi> cellPMProvider, Provider<QuickControlActivityPM> activityPMProvider, Provider<QuickControlBarPM> barPMProvider, Provider<QuickControlBarPM> secondBarPMProvider, Provider<ControlStreams> streamsProvider, Provider<Long> myIdProvider, Provider<WatchManager> watchManagerProvider)
  {
    assert (membersInjector != null);
    this.baseMembersInjector = membersInjector;
    assert (controlProvider != null);
    this.controlProvider = controlProvider;
    assert (textVoiceSendPMProvider != null);
    this.textVoiceSendPMProvider = textVoiceSendPMProvider;
    assert (textVoiceReceivePMProvider != null);
    this.textVoiceReceivePMProvider = textVoiceReceivePMProvider;
    assert (cellPMProvider != null);
    this.cellPMProvider = cellPMProvider;
    assert (activityPMProvider != null);
    this.activityPMProvider = activityPMProvider;
    assert (barPMProvider != null);
    this.barPMProvider = barPMProvider;
    assert (secondBarPMProvider != null);
    this.secondBarPMProvider = secondBarPMProvider;
    assert (streamsProvider != null);
    this.streamsProvider = streamsProvider;
    assert (myIdProvider != null);
    this.myIdProvider = myIdProvider;
    assert (watchManagerProvider != null);
    this.watchManagerProvider = watchManagerProvider;
  }
  
  public static MembersInjector<QuickControlActivity> create(MembersInjector<AbstractActivity> membersInjector, Provider<ControlSession> controlProvider, Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider, Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider, Provider<ControllCellPMBi> cellPMProvider, Provider<QuickControlActivityPM> activityPMProvider, Provider<QuickControlBarPM> barPMProvider, Provider<QuickControlBarPM> secondBarPMProvider, Provider<ControlStreams> streamsProvider, Provider<Long> myIdProvider, Provider<WatchManager> watchManagerProvider)
  {
    return new QuickControlActivityMembersInjector(membersInjector, controlProvider, textVoiceSendPMProvider, textVoiceReceivePMProvider, cellPMProvider, activityPMProvider, barPMProvider, secondBarPMProvider, streamsProvider, myIdProvider, watchManagerProvider);
  }
  
  @Override
  public void injectMembers(QuickControlActivity activity)
  {
    injectQuickControlActivity(activity);
  }
  
  public void injectQuickControlActivity(QuickControlActivity activity)
  {
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection runs before any field of this class is assigned, so inherited members are
    // already in place when the subclass fields are set.
    this.baseMembersInjector.injectMembers(activity);
    activity.control = this.controlProvider.get();
    activity.textVoiceSendPM = this.textVoiceSendPMProvider.get();
    activity.textVoiceReceivePM = this.textVoiceReceivePMProvider.get();
    activity.controllCellPM = this.cellPMProvider.get();
    activity.quickControlActivityPM = this.activityPMProvider.get();
    // Wrapping in DoubleCheckLazy defers provider.get() until the activity first asks for the bar
    // model. Later calls return the cached instance rather than asking the provider again.
    activity.requesterBarPM = DoubleCheckLazy.create(this.barPMProvider);
    activity.ownerBarPM = DoubleCheckLazy.create(this.secondBarPMProvider);
    activity.controlStream = this.streamsProvider.get();
    activity.myId = this.myIdProvider.get().longValue();
    activity.watchManager = this.watchManagerProvider.get();
  }
}
