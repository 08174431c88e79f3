/*
 * Dagger factory that builds a SquareApi by handing a WebService from its provider to the module's
 * provideSquareService, rejecting a null result.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.WebService;
import com.melnenix.data2.SquareApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebServiceClientFactory implements Factory<SquareApi> {
  private final AppModule module;
  private final Provider<WebService> webServiceProvider;
  
  public WebServiceClientFactory(AppModule module, Provider<WebService> webServiceProvider) {  
    assert module != null;
    this.module = module;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public SquareApi get() {  
    // The WebService is requested on each get(), so whether clients share one service depends on
    // that provider's scope.
    SquareApi provided = module.provideSquareService(webServiceProvider.get());
    // A null client becomes an immediate NullPointerException rather than surfacing later at a
    // call site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that gives the same result as the constructor with these two arguments.
   */
  public static Factory<SquareApi> create(AppModule module, Provider<WebService> webServiceProvider) {  
    return new WebServiceClientFactory(module, webServiceProvider);
  }
}
