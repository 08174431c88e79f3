package com.melnenix.injection;

import com.melnenix.Control.pm.WebService;

import dagger.internal.Factory;

public final class WebServiceFactory implements Factory<WebService> {
  private final ConfigModule module;

  public WebServiceFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebService get() {
    WebService provided = module.provideWebService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WebService> create(ConfigModule module) {
    return new WebServiceFactory(module);
  }
}
