/*
 * Dagger factory that builds a WeActionBarPM. It reads a ResourceHelper and an AppNavigator from
 * their providers and passes them, in that order, to PresentationModule.provideWeActionBarPM. A
 * null result throws a NullPointerException, and get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.WeActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeActionBarPMFactory implements Factory {
  private final PresentationModule module;
  private final Provider<ResourceHelper> actionBarHostProvider;
  private final Provider<AppNavigator> repositoryProvider;

  public WeActionBarPMFactory(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert actionBarHostProvider != null;
    this.actionBarHostProvider = actionBarHostProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public WeActionBarPM provide() {    
    // Both providers are read on every call, and the factory keeps no instance, so any reuse
    // depends on the module or on component scoping.
    WeActionBarPM result = module.provideWeActionBarPM(actionBarHostProvider.get(), repositoryProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<WeActionBarPM> create(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {    
    return new WeActionBarPMFactory(module, actionBarHostProvider, repositoryProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
