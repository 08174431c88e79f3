/*
 * Dagger factory that returns the module's provideIsGuest flag and throws NullPointerException if
 * it is null.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class LoginStateFactory implements Factory<Boolean> {
  private final AppModule module;
  
  public LoginStateFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Boolean get() {  
    // The flag is a boxed Boolean, so it can be null and the check below is meaningful.
    Boolean provided = this.module.provideIsGuest();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(AppModule module) {  
    return new LoginStateFactory(module);
  }
}
