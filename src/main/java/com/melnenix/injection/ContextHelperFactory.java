/*
 * Dagger factory for the BitmapCache image cache. Each provide() call asks the Context provider
 * for a Context, passes it to PresentationModule.provideImageCache and rejects a null cache. get()
 * forwards to provide(), so both entry points behave the same.
 */
package com.melnenix.injection;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory {
  private final PresentationModule module;
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(PresentationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public uk.co.senab.cache.BitmapCache provide() {    
    // The Context is fetched on every call rather than stored, so the scope of that provider
    // decides which Context the cache is built from.
    uk.co.senab.cache.BitmapCache result = module.provideImageCache(contextProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<uk.co.senab.cache.BitmapCache> create(PresentationModule module, Provider<Context> contextProvider) {    
    return new ContextHelperFactory(module, contextProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
