/*
 * Dagger factory that builds a WeActionBarPMGuest. It reads a ResourceHelper and an AppNavigator
 * from their providers and passes them, in that order, to
 * PresentationModule.provideWeActionBarPMGuest. A null result throws a NullPointerException, and
 * get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.WeActionBarPMGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeActionBarPMGuestFactory implements Factory {
  private final PresentationModule module;
  private final Provider<ResourceHelper> actionBarHostProvider;
  private final Provider<AppNavigator> repositoryProvider;

  public WeActionBarPMGuestFactory(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert actionBarHostProvider != null;
    this.actionBarHostProvider = actionBarHostProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public WeActionBarPMGuest provide() {    
    // It takes the same two inputs in the same order as WeActionBarPMFactory but calls
    // provideWeActionBarPMGuest, so the guest and regular models come from separate module
    // methods.
    WeActionBarPMGuest result = module.provideWeActionBarPMGuest(actionBarHostProvider.get(), repositoryProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<WeActionBarPMGuest> create(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {    
    return new WeActionBarPMGuestFactory(module, actionBarHostProvider, repositoryProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
