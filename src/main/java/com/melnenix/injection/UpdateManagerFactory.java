/*
 * Dagger factory that produces a ToastHelper by passing a Context and a MainThreadExecutor, each
 * taken from its own provider, to the module's provideToastHelper. An instance holds only the
 * module and the two providers, all fixed in the constructor, so one factory can be reused for
 * many get() calls.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.update.async.MainThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateManagerFactory implements Factory<ToastHelper> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<MainThreadExecutor> mainThreadExecutorProvider;
  
  /**
   * None of the three arguments may be null; the asserts enforce this only when assertions are
   * enabled, and otherwise a null fails later inside get().
   */
  public UpdateManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mainThreadExecutorProvider != null;
    this.mainThreadExecutorProvider = mainThreadExecutorProvider;
  }

  /**
   * The Context and MainThreadExecutor are fetched anew on every call and passed in that order to
   * provideToastHelper. A null ToastHelper throws here.
   */
  @Override
  public ToastHelper get() {  
    ToastHelper provided = module.provideToastHelper(contextProvider.get(), mainThreadExecutorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation hook that gives the same result as the constructor with the same three
   * arguments.
   */
  public static Factory<ToastHelper> create(AppModule module, Provider<Context> contextProvider, Provider<MainThreadExecutor> mainThreadExecutorProvider) {  
    return new UpdateManagerFactory(module, contextProvider, mainThreadExecutorProvider);
  }
}
