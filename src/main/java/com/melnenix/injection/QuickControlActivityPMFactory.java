/*
 * Builds a QuickControlActivityPM through ControlModule2.provideQuickControlActivityPM from a
 * ControlSession, ControlStreams, the text/voice send and receive PMs and a ControllCellPMBi cell
 * PM. The constructor stores the module and five providers; get() asks each provider for a value,
 * passes the values on and refuses a null PM with a NullPointerException. Nothing is cached, so
 * each get() fetches its inputs afresh unless their providers share instances.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlActivityPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickControlActivityPMFactory implements Factory<QuickControlActivityPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  private final Provider<ControlTextVoiceSendPM> sendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> receivePMProvider;
  /**
   * ControlledActivityPMFactory takes a ControllCellPMControlled, while this factory takes the
   * ControllCellPMBi cell PM type.
   */
  private final Provider<ControllCellPMBi> cellPMProvider;

  public QuickControlActivityPMFactory(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<ControlTextVoiceSendPM> sendPMProvider,
      Provider<ControlTextVoiceReceivePM> receivePMProvider,
      Provider<ControllCellPMBi> cellPMProvider) {
    // These asserts are evaluated only with assertions enabled.
    assert module != null;
    this.module = module;
    assert controlSessionProvider != null;
    this.controlSessionProvider = controlSessionProvider;
    assert controlStreamsProvider != null;
    this.controlStreamsProvider = controlStreamsProvider;
    assert sendPMProvider != null;
    this.sendPMProvider = sendPMProvider;
    assert receivePMProvider != null;
    this.receivePMProvider = receivePMProvider;
    assert cellPMProvider != null;
    this.cellPMProvider = cellPMProvider;
  }

  @Override public QuickControlActivityPM get() {
    // Providers run in argument order, session first and cell PM last; an exception from one skips
    // the rest and the module call.
    QuickControlActivityPM result =
        module.provideQuickControlActivityPM(
            controlSessionProvider.get(),
            controlStreamsProvider.get(),
            sendPMProvider.get(),
            receivePMProvider.get(),
            cellPMProvider.get());
    // Only a null PM is rejected here; the inputs themselves are passed on without null checks.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<QuickControlActivityPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlSessionProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<ControlTextVoiceSendPM> sendPMProvider,
      Provider<ControlTextVoiceReceivePM> receivePMProvider,
      Provider<ControllCellPMBi> cellPMProvider) {
    return new QuickControlActivityPMFactory(
        module,
        controlSessionProvider,
        controlStreamsProvider,
        sendPMProvider,
        receivePMProvider,
        cellPMProvider);
  }
}
