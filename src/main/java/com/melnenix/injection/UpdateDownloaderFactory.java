/*
 * Dagger factory whose get() returns the MainThreadExecutor from the module's provideUpdateConfig
 * and throws NullPointerException if it is null.
 */
package com.melnenix.injection;

import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

public final class UpdateDownloaderFactory implements Factory<MainThreadExecutor> {
  private final AppModule module;
  
  public UpdateDownloaderFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MainThreadExecutor get() {  
    // The module is called on every get(), so whether one executor is shared depends on that
    // method.
    MainThreadExecutor provided = module.provideUpdateConfig();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainThreadExecutor> create(AppModule module) {  
    return new UpdateDownloaderFactory(module);
  }
}
