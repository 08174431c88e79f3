package com.melnenix.injection;

import dagger.internal.Factory;

import reactive.subject.EventSubject;

/**
 * Each get() returns the module's back-pressed subject; a null from the module becomes a
 * NullPointerException rather than reaching the caller.
 */
public final class ObservableCounterFactory implements Factory<EventSubject<Integer>> {
  private final PresentationModule module;

  public ObservableCounterFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<EventSubject<Integer>> create(PresentationModule module) {  
    return new ObservableCounterFactory(module);
  }

  @Override
  public EventSubject<Integer> get() {  
    EventSubject<Integer> result = module.provideBackPressedSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
