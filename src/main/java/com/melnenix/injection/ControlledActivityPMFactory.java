/*
 * Builds a ControlledActivityPM by asking four providers for a ControlSession, a
 * ControllCellPMControlled cell PM, a send PM and a receive PM, then passing them to
 * ControlModule2.provideControlledActivityPM. The factory holds only the module and the providers,
 * so each get() resolves every dependency again. Whether instances are shared depends on those
 * providers and the module.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControlledActivityPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlledActivityPMFactory implements Factory<ControlledActivityPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlHostProvider;
  private final Provider<ControllCellPMControlled> cellPMProvider;
  private final Provider<ControlTextVoiceSendPM> sendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> receivePMProvider;

  public ControlledActivityPMFactory(
    ControlModule2 module,
    Provider<ControlSession> controlHostProvider,
    Provider<ControllCellPMControlled> cellPMProvider,
    Provider<ControlTextVoiceSendPM> sendPMProvider,
    Provider<ControlTextVoiceReceivePM> receivePMProvider) {
    // These asserts run only when assertions are enabled; otherwise a null here is stored and
    // shows up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert controlHostProvider != null;
    this.controlHostProvider = controlHostProvider;
    assert cellPMProvider != null;
    this.cellPMProvider = cellPMProvider;
    assert sendPMProvider != null;
    this.sendPMProvider = sendPMProvider;
    assert receivePMProvider != null;
    this.receivePMProvider = receivePMProvider;
  }

  @Override public ControlledActivityPM get() {
    // Java evaluates the arguments left to right, so the providers are called in the order
    // session, cell PM, send PM, receive PM before the module method runs.
    ControlledActivityPM result =
        module.provideControlledActivityPM(
            controlHostProvider.get(),
            cellPMProvider.get(),
            sendPMProvider.get(),
            receivePMProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ControlledActivityPM> create(
      ControlModule2 module,
      Provider<ControlSession> controlHostProvider,
      Provider<ControllCellPMControlled> cellPMProvider,
      Provider<ControlTextVoiceSendPM> sendPMProvider,
      Provider<ControlTextVoiceReceivePM> receivePMProvider) {
    return new ControlledActivityPMFactory(
        module, controlHostProvider, cellPMProvider, sendPMProvider, receivePMProvider);
  }
}
