/*
 * Dagger factory whose get() returns the ExecutorService from the module's
 * providePostControlExecutor and throws NullPointerException if that is null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class ExecutorServiceFactory implements Factory<ExecutorService> {
  private final AppModule module;
  
  public ExecutorServiceFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ExecutorService get() {  
    // The module method runs on every get(), so whether callers share one executor depends on that
    // method.
    ExecutorService provided = module.providePostControlExecutor();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ExecutorService> create(AppModule module) {  
    return new ExecutorServiceFactory(module);
  }
}
