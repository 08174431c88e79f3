/*
 * Dagger factory for the ExecutorService from AppModule.provideFixedExecutor; it takes no
 * dependencies.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class SecondaryExecutorServiceFactory implements Factory<ExecutorService>  {
  private final AppModule module;

  public SecondaryExecutorServiceFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<ExecutorService> create(AppModule module) {  
    return new SecondaryExecutorServiceFactory(module);
  }

  @Override
  public ExecutorService get() {  
    // Called on every get(), so no executor is cached by this factory; a null executor throws
    // NullPointerException.
    ExecutorService result = module.provideFixedExecutor();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
