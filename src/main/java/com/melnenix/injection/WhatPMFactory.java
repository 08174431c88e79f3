/*
 * Dagger factory that builds a WhatPM. It reads a ResourceHelper and then an AppNavigator from
 * their providers and passes them, in that order, to PresentationModule.provideWhatPM. A null
 * result throws a NullPointerException, and get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.WhatPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatPMFactory implements Factory {
  private final PresentationModule module;
  private final Provider<ResourceHelper> actionBarHostProvider;
  private final Provider<AppNavigator> repositoryProvider;

  public WhatPMFactory(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {  
    assert module != null;
    this.module = module;
    assert actionBarHostProvider != null;
    this.actionBarHostProvider = actionBarHostProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public WhatPM provide() {    
    // Both providers are read fresh on every call, so each WhatPM gets the helper and navigator
    // that the providers return at that moment.
    WhatPM result = module.provideWhatPM(actionBarHostProvider.get(), repositoryProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<WhatPM> create(PresentationModule module, Provider<ResourceHelper> actionBarHostProvider, Provider<AppNavigator> repositoryProvider) {    
    return new WhatPMFactory(module, actionBarHostProvider, repositoryProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
