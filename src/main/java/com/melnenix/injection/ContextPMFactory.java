/*
 * Supplies a PlayerService for Dagger by fetching a Context from its provider and passing it to
 * PresentationModule.provideCellDataSource. A null result from the module is rejected with a
 * NullPointerException, and the static create method builds the same factory as the constructor.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.pm.PlayerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextPMFactory implements Factory<PlayerService> {
  private final PresentationModule module;
  private final Provider<Context> context;

  public ContextPMFactory(
      PresentationModule module,
      Provider<Context> context) {  
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public PlayerService get() {  
    // The Context is fetched and the module method runs again on every call; this factory keeps no
    // instance between calls, so any sharing depends on the provider and the module.
    PlayerService result = module.provideCellDataSource(context.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PlayerService> create(
      PresentationModule module, Provider<Context> context) {  
    return new ContextPMFactory(module, context);
  }
}
