package com.melnenix.injection;

import dagger.internal.Factory;

public final class ControlStreamsFactory implements Factory<ControlStreams> {
  private final ServiceModule module;

  public ControlStreamsFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ControlStreams get() {
    ControlStreams provided = module.provideControlStreams();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlStreams> create(ServiceModule module) {
    return new ControlStreamsFactory(module);
  }
}
