/*
 * Dagger factory whose get() returns the ControlSettings from the module's provideUiState and
 * throws NullPointerException if it is null.
 */
package com.melnenix.injection;

import com.melnenix.ui.ControlSettings;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<ControlSettings> {
  private final AppModule module;
  
  public ViewModelFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ControlSettings get() {  
    // Called per get(), so whether callers share one settings object depends on provideUiState.
    ControlSettings provided = module.provideUiState();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlSettings> create(AppModule module) {  
    return new ViewModelFactory(module);
  }
}
