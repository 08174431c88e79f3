package com.melnenix.injection;

import dagger.internal.Factory;

public final class SocketMessageHandlerFactory implements Factory<SocketMessageHandler> {
  private final ServiceModule module;

  public SocketMessageHandlerFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SocketMessageHandler get() {
    SocketMessageHandler provided = module.provideSocketMessageHandler();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SocketMessageHandler> create(ServiceModule module) {
    return new SocketMessageHandlerFactory(module);
  }
}
