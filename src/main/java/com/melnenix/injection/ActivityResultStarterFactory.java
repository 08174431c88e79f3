/*
 * Dagger factory that yields the ActivityResultStarter held by ActivityResultModule through
 * provide() or get(), and refuses a null starter.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

public final class ActivityResultStarterFactory implements Factory {
  private final ActivityResultModule module;

  public ActivityResultStarterFactory(ActivityResultModule module) {  
    assert module != null;
    this.module = module;
  }

  public ActivityResultStarter provide() {    
    ActivityResultStarter result = module.getStarter();
    // If the module was built with a null starter, the failure happens here when injection runs,
    // not later when an activity is started.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ActivityResultStarter> create(ActivityResultModule module) {    
    return new ActivityResultStarterFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
