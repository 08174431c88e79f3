/*
 * Dagger factory whose get() returns the Taggable from the module's provideSquareStrategy and
 * throws NullPointerException if it is null.
 */
package com.melnenix.injection;

import com.melnenix.data2.Taggable;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<Taggable> {
  private final AppModule module;
  
  public SettingsFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Taggable get() {  
    // The module method runs per call, so instance sharing depends on the module.
    Taggable provided = module.provideSquareStrategy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Taggable> create(AppModule module) {  
    return new SettingsFactory(module);
  }
}
