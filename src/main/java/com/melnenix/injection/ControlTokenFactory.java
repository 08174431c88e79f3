/*
 * Exposes the module's control token as a boxed Long for the @Named("control_token") binding. The
 * module returns a primitive long, which is autoboxed, and that value is 0 when the module was
 * built with the one-argument constructor.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ControlTokenFactory implements Factory<Long> {
  private final ControlModule2 module;

  public ControlTokenFactory(ControlModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Long get() {
    Long provided = module.provideControlToken();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Long> create(ControlModule2 module) {
    return new ControlTokenFactory(module);
  }
}
