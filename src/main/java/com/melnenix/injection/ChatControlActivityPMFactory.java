/*
 * Builds the ChatControlActivityPM for injection by resolving six dependencies from their
 * providers and passing them to ControlModule2.provideChatControlActivityPM. The constructor only
 * stores the module and the providers, so nothing is resolved until get() runs. Each get() call
 * asks every provider again, and the module then constructs the PM and runs its init() before
 * returning it. A null result from the module becomes a NullPointerException instead of being
 * passed on.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatControlActivityPMFactory implements Factory<ChatControlActivityPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  private final Provider<ControlTextVoiceSendPM> sendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> receivePMProvider;
  private final Provider<ControllCellPMBi> cellBiProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  public ChatControlActivityPMFactory(ControlModule2 module,
                                      Provider<ControlSession> controlSessionProvider,
                                      Provider<ControlStreams> controlStreamsProvider,
                                      Provider<ControlTextVoiceSendPM> sendPMProvider,
                                      Provider<ControlTextVoiceReceivePM> receivePMProvider,
                                      Provider<ControllCellPMBi> cellBiProvider,
                                      Provider<NotificationHelper> notificationHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null argument is
    // stored and surfaces later as a NullPointerException inside get().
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
    assert cellBiProvider != null;
    this.cellBiProvider = cellBiProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public ChatControlActivityPM get() {
    // Java evaluates the arguments left to right, in the order the module method declares them.
    // The session, the streams and the three sub-PMs therefore all exist before the module
    // constructs and initialises the chat PM.
    ChatControlActivityPM provided = module.provideChatControlActivityPM(controlSessionProvider.get(), controlStreamsProvider.get(),
            sendPMProvider.get(), receivePMProvider.get(),
            cellBiProvider.get(), notificationHelperProvider.get());
    // The module method carries no @Nullable, so a null here means a broken binding. Failing at
    // this point keeps the null from reaching the injected screen code.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator equivalent to the constructor. The parameter names differ from the field names,
   * but the argument order is the same.
   */
  public static Factory<ChatControlActivityPM> create(ControlModule2 module,
                                                      Provider<ControlSession> controlSessionProvider,
                                                      Provider<ControlStreams> controlStreamsProvider,
                                                      Provider<ControlTextVoiceSendPM> sendPM,
                                                      Provider<ControlTextVoiceReceivePM> receivePM,
                                                      Provider<ControllCellPMBi> controllCellPMBiProvider,
                                                      Provider<NotificationHelper> notificationHelper) {
    return new ChatControlActivityPMFactory(module, controlSessionProvider, controlStreamsProvider,
            sendPM, receivePM, controllCellPMBiProvider, notificationHelper);
  }
}
