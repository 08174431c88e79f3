/*
 * Exposes the PublishSubject<Integer> returned by ControlModule2.provideDismissByHandSubject to
 * injection, turning a null return into a NullPointerException so consumers always receive a
 * subject.
 */
package com.melnenix.injection;

import rx.subjects.PublishSubject;

import dagger.internal.Factory;

/**
 * Supplies the PublishSubject<Integer> from provideDismissByHandSubject. It takes no other dependencies and
 * caches nothing between get() calls.
 */
public final class IntegerObservableFactory implements Factory<PublishSubject<Integer>> {
  private final ControlModule2 module;

  public IntegerObservableFactory(ControlModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override public PublishSubject<Integer> get() {
    // Whether every get() returns the same subject, and so whether publishers and subscribers meet
    // on one stream, depends entirely on the module.
    PublishSubject<Integer> result = module.provideDismissByHandSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PublishSubject<Integer>> create(ControlModule2 module) {
    return new IntegerObservableFactory(module);
  }
}
