package com.melnenix.injection;

import android.app.NotificationManager;
import android.content.Context;

import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new NotificationHelper through its @Inject constructor on every get().
 */
public final class NotificationFactory implements Factory<NotificationHelper> {
  private final Provider<NotificationManager> notificationManagerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadExecutor> mainThreadExecutorProvider;

  public NotificationFactory(Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainThreadExecutorProvider != null;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
  }

  @Override
  public NotificationHelper get() {
    return new NotificationHelper(notificationManagerProvider.get(), contextProvider.get(),
        mainThreadExecutorProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<NotificationManager> notificationManagerProvider,
      Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {
    return new NotificationFactory(notificationManagerProvider, contextProvider, mainThreadExecutorProvider);
  }
}
