/*
 * Dagger factory that builds a WhatActionBarPM. It reads an AppNavigator and then a ResourceHelper
 * from their providers and passes them, in that order, to
 * PresentationModule.provideWhatActionBarPM. A null result throws a NullPointerException, and
 * get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.WhatActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WhatActionBarPMFactory implements Factory {
  private final PresentationModule module;
  private final Provider<AppNavigator> repositoryProvider;
  private final Provider<ResourceHelper> actionBarHostProvider;

  public WhatActionBarPMFactory(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ResourceHelper> actionBarHostProvider) {  
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert actionBarHostProvider != null;
    this.actionBarHostProvider = actionBarHostProvider;
  }

  public WhatActionBarPM provide() {    
    // Here the navigator comes first and the resource helper second, the reverse of the
    // WeActionBarPM factories, to match the parameter order of provideWhatActionBarPM.
    WhatActionBarPM result = module.provideWhatActionBarPM(repositoryProvider.get(), actionBarHostProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<WhatActionBarPM> create(PresentationModule module, Provider<AppNavigator> repositoryProvider, Provider<ResourceHelper> actionBarHostProvider) {    
    return new WhatActionBarPMFactory(module, repositoryProvider, actionBarHostProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
