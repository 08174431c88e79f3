/*
 * Dagger factory for a SimplePool of Dispatch objects, obtained from AppModule.provideControlPool.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.Messages.Dispatch;
import com.melnenix.util.Pools.SimplePool;

import dagger.internal.Factory;

public final class HandlerListFactory implements Factory<SimplePool<Dispatch>>  {
  private final AppModule module;

  public HandlerListFactory(AppModule module) {  
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<SimplePool<Dispatch>> create(AppModule module) {  
    return new HandlerListFactory(module);
  }

  @Override
  public SimplePool<Dispatch> get() {  
    // Each get() calls the module again; a null pool throws NullPointerException rather than being
    // returned.
    SimplePool<Dispatch> result = module.provideControlPool();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
