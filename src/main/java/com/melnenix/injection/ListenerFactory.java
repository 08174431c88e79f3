/*
 * Dagger factory that hands the ControlSettings from uiProvider to the module each time get() runs
 * and returns what the module gives back, failing with NullPointerException on null.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.ui.ControlSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a rx.subjects.BehaviorSubject of ControlAttribute from provideControlSubject.
 */
public final class ListenerFactory implements Factory<rx.subjects.BehaviorSubject<ControlAttribute>> {  
  private final AppModule module;
  private final Provider<ControlSettings> uiProvider;

  public ListenerFactory(AppModule module,
      Provider<ControlSettings> uiProvider) {  
    // assert checks run only with assertions enabled; otherwise null arguments are kept and fail
    // at get().
    assert module != null;
    this.module = module;
    assert uiProvider != null;
    this.uiProvider = uiProvider;
  }

  public static Factory<rx.subjects.BehaviorSubject<ControlAttribute>> create(AppModule module, Provider<ControlSettings> uiProvider) {  
    return new ListenerFactory(module, uiProvider);
  }

  @Override
  public rx.subjects.BehaviorSubject<ControlAttribute> get() {  
    // uiProvider.get() is evaluated first, as the argument; whether that is a fresh
    // ControlSettings depends on the provider.
    rx.subjects.BehaviorSubject<ControlAttribute> result = module.provideControlSubject(uiProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
