/*
 * Supplies an AudioPlayHelper from ControlModule2.provideControlPartnersModel, which takes no
 * arguments; each get() calls the module again, and a null from it ends in a NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.AudioPlayHelper;

import dagger.internal.Factory;

public final class ControlCallbackFactory implements Factory<AudioPlayHelper> {
  private final ControlModule2 module;

  public ControlCallbackFactory(ControlModule2 module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override public AudioPlayHelper get() {
    AudioPlayHelper result = module.provideControlPartnersModel();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AudioPlayHelper> create(ControlModule2 module) {
    return new ControlCallbackFactory(module);
  }
}
