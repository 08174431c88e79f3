/*
 * Dagger factory for the ExecutorService from AppModule.provideControlMessageExecutor, which takes
 * no dependencies.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class ControlMessageExecutorFactory implements Factory<ExecutorService> {  
  private final AppModule module;

  public ControlMessageExecutorFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<ExecutorService> create(AppModule module) {  
    return new ControlMessageExecutorFactory(module);
  }

  @Override
  public ExecutorService get() {  
    // Called on every get(); a null executor throws NullPointerException instead of being
    // returned.
    ExecutorService result = module.provideControlMessageExecutor();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
