/*
 * Dagger factory that builds a WatchManager through AppModule.provideControlManager from six
 * providers: control streams, a Long, a String, a NotificationHelper, a ToastHelper and the
 * application. The constructor and the static create only store them. get() pulls one value from
 * each provider, left to right in parameter order, and passes them to the module, failing with
 * NullPointerException if the module returns null.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.view.UILApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchManagerFactory implements Factory<WatchManager> {
  private final AppModule module;
  private final Provider<ControlStreams> streamsProvider;
  private final Provider<Long> longProvider;
  private final Provider<String> stringProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;
  private final Provider<ToastHelper> toastHelperProvider;
  private final Provider<UILApplication> applicationProvider;

  public WatchManagerFactory(AppModule module,
      Provider<ControlStreams> streamsProvider,
      Provider<Long> longProvider,
      Provider<String> stringProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<UILApplication> applicationProvider) {  
    // Each assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // when get() calls it.
    assert module != null;
    this.module = module;
    assert streamsProvider != null;
    this.streamsProvider = streamsProvider;
    assert longProvider != null;
    this.longProvider = longProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert notificationHelperProvider != null;
    this.notificationHelperProvider = notificationHelperProvider;
    assert toastHelperProvider != null;
    this.toastHelperProvider = toastHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<WatchManager> create(
      AppModule module,
      Provider<ControlStreams> streamsProvider,
      Provider<Long> longProvider,
      Provider<String> stringProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<ToastHelper> toastHelperProvider,
      Provider<UILApplication> applicationProvider) {  
    return new WatchManagerFactory(module, streamsProvider, longProvider, stringProvider, notificationHelperProvider, toastHelperProvider, applicationProvider);
  }

  @Override
  public WatchManager get() {  
    // Java evaluates the arguments left to right, so the providers are called in the order
    // streams, Long, String, notification, toast, application; each is called once per get(), and
    // nothing is cached here.
    WatchManager result = module.provideControlManager(streamsProvider.get(), longProvider.get(), stringProvider.get(), notificationHelperProvider.get(), toastHelperProvider.get(), applicationProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
