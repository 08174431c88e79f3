/*
 * Dagger factory producing a ControlAttribute through AppModule.provideControlDisplayAttribute,
 * with the application from its provider as argument.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlItemFactory implements Factory<ControlAttribute>  {
  private final AppModule module;
  private final Provider<UILApplication> applicationProvider;

  public ControlItemFactory(AppModule module,
      Provider<UILApplication> applicationProvider) {  
    // assert checks apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<ControlAttribute> create(AppModule module, Provider<UILApplication> applicationProvider) {  
    return new ControlItemFactory(module, applicationProvider);
  }

  @Override
  public ControlAttribute get() {  
    // applicationProvider.get() and the module method are called on each get(), so nothing is
    // cached here; a null result throws NullPointerException.
    ControlAttribute result = module.provideControlDisplayAttribute(applicationProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
