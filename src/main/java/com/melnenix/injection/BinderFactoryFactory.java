/*
 * Dagger factory that yields a BinderFactory by calling AppModule.provideBinderFactory with the
 * application from the provider; create is the static form of the constructor.
 */
package com.melnenix.injection;

import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.binder.BinderFactory;

public final class BinderFactoryFactory implements Factory<BinderFactory> {
  private final AppModule module;
  private final Provider<UILApplication> applicationProvider;

  public BinderFactoryFactory(AppModule module,
      Provider<UILApplication> applicationProvider) {  
    // assert runs only when assertions are enabled; otherwise null arguments are stored as given.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<BinderFactory> create(AppModule module, Provider<UILApplication> applicationProvider) {  
    return new BinderFactoryFactory(module, applicationProvider);
  }

  @Override
  public BinderFactory get() {  
    // The provider and the module are called anew on every get(); a null result becomes a
    // NullPointerException.
    BinderFactory result = module.provideBinderFactory(applicationProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
