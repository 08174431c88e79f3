/*
 * Dagger factory for a Boolean taken from AppModule.provideLockState, given the application from
 * its provider.
 */
package com.melnenix.injection;

import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooleanFactory implements Factory<Boolean> {  
  private final AppModule module;
  private final Provider<UILApplication> applicationProvider;

  public BooleanFactory(AppModule module,
      Provider<UILApplication> applicationProvider) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<Boolean> create(AppModule module, Provider<UILApplication> applicationProvider) {  
    return new BooleanFactory(module, applicationProvider);
  }

  @Override
  public Boolean get() {  
    // Each get() fetches the application and calls the module again, so no value is cached here;
    // null from the module throws NullPointerException.
    Boolean result = module.provideLockState(applicationProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
