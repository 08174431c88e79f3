/*
 * Dagger factory for the BackgroundExecutor built by AppModule.provideUpdateState, with no
 * dependencies.
 */
package com.melnenix.injection;

import com.melnenix.update.async.BackgroundExecutor;

import dagger.internal.Factory;

public final class UpdateFactory implements Factory<BackgroundExecutor> {  
  private final AppModule module;

  public UpdateFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<BackgroundExecutor> create(AppModule module) {  
    return new UpdateFactory(module);
  }

  @Override
  public BackgroundExecutor get() {  
    // Called on each get(); a null result throws NullPointerException instead of being returned.
    BackgroundExecutor result = module.provideUpdateState();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
