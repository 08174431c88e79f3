/*
 * Supplies a PartnersDialogPM by passing the ControlSession from its provider to
 * ControlModule2.providePartnersDialogPM; each get() repeats both steps and rejects a null PM with
 * a NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.PartnersDialogPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartnersDialogPMFactory implements Factory<PartnersDialogPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlSessionProvider;

  public PartnersDialogPMFactory(
      ControlModule2 module, Provider<ControlSession> controlSessionProvider) {
    // These asserts fire only with assertions enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert controlSessionProvider != null;
    this.controlSessionProvider = controlSessionProvider;
  }

  @Override public PartnersDialogPM get() {
    // No result is kept, so two get() calls ask the module twice.
    PartnersDialogPM result =
        module.providePartnersDialogPM(controlSessionProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PartnersDialogPM> create(
      ControlModule2 module, Provider<ControlSession> controlSessionProvider) {
    return new PartnersDialogPMFactory(module, controlSessionProvider);
  }
}
