/*
 * Dagger factory that returns the LockManager from AppModule.provideUiController.
 */
package com.melnenix.injection;

import com.melnenix.ui.LockManager;

import dagger.internal.Factory;

public final class UiStateFactory implements Factory<LockManager> {  
  private final AppModule module;

  public UiStateFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<LockManager> create(AppModule module) {  
    return new UiStateFactory(module);
  }

  @Override
  public LockManager get() {  
    // The module runs on each get(); a null LockManager throws NullPointerException.
    LockManager result = module.provideUiController();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
