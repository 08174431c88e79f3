/*
 * Dagger factory that builds a WhatActionBarPMGuest. It reads an AppNavigator and then a
 * ResourceHelper from their providers and passes them, in that order, to
 * PresentationModule.provideWhatActionBarPMGuest. A null result throws a NullPointerException, and
 * get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.WhatActionBarPMGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatActionBarPMGuestFactory implements Factory {
  private final PresentationModule module;
  private final Provider<AppNavigator> repositoryProvider;
  private final Provider<ResourceHelper> actionBarHostProvider;

  public WhatActionBarPMGuestFactory(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ResourceHelper> actionBarHostProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert actionBarHostProvider != null;
    this.actionBarHostProvider = actionBarHostProvider;
  }

  public WhatActionBarPMGuest provide() {    
    // It uses the same inputs and order as WhatActionBarPMFactory but calls the guest variant of
    // the module method, so each of the two models has its own construction.
    WhatActionBarPMGuest result = module.provideWhatActionBarPMGuest(repositoryProvider.get(), actionBarHostProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<WhatActionBarPMGuest> create(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ResourceHelper> actionBarHostProvider) {    
    return new WhatActionBarPMGuestFactory(module, repositoryProvider, actionBarHostProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
