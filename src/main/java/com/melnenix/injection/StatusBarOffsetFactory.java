/*
 * Dagger factory whose get() returns the Integer from the module's provideScreenWidth and throws
 * NullPointerException if it is null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class StatusBarOffsetFactory implements Factory<Integer> {
  private final AppModule module;
  
  public StatusBarOffsetFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {  
    // Nothing is cached; each get() calls the module.
    Integer provided = module.provideScreenWidth();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(AppModule module) {  
    return new StatusBarOffsetFactory(module);
  }
}
