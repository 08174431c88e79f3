/*
 * Dagger factory whose get() returns the module's NotificationManager and throws
 * NullPointerException if it is null.
 */
package com.melnenix.injection;

import android.app.NotificationManager;

import dagger.internal.Factory;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;
  
  public NotificationManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationManager get() {  
    // Called on each get(), so whether callers share one manager depends on
    // provideNotificationManager.
    NotificationManager provided = module.provideNotificationManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationManager> create(AppModule module) {  
    return new NotificationManagerFactory(module);
  }
}
