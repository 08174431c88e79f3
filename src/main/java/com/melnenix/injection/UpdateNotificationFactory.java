/*
 * Dagger factory that produces a NotificationHelper from a NotificationManager, a Context and a
 * MainThreadExecutor, each drawn from its own provider and passed to the module's provideNotifier.
 * The module and providers are fixed at construction, and each get() queries the providers again.
 */
package com.melnenix.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNotificationFactory implements Factory<NotificationHelper> {
  private final AppModule module;
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadExecutor> mainThreadExecutorProvider;
  
  /**
   * All four arguments must be non-null; the asserts check this only when assertions are enabled.
   */
  public UpdateNotificationFactory(AppModule module, Provider<NotificationManager> notificationManagerProvider, Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {  
    assert module != null;
    this.module = module;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainThreadExecutorProvider != null;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
  }

  @Override
  public NotificationHelper get() {  
    // The providers are read in the order notification manager, context, executor, matching
    // provideNotifier's parameters. Because they are queried on every call, unscoped dependencies
    // may differ between helpers.
    NotificationHelper provided = module.provideNotifier(notificationManagerProvider.get(), contextProvider.get(), mainThreadExecutorProvider.get());
    // A null helper is rejected at once with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that gives the same result as the constructor with these four arguments.
   */
  public static Factory<NotificationHelper> create(AppModule module, Provider<NotificationManager> notificationManagerProvider, Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {  
    return new UpdateNotificationFactory(module, notificationManagerProvider, contextProvider, mainThreadExecutorProvider);
  }
}
