/*
 * Dagger factory that supplies the BehaviorSubject of PhotoSource values from
 * PresentationModule.provideActionSubject and refuses null. get() forwards to provide().
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.PhotoSource;

import dagger.internal.Factory;

public final class PresenterStateSubjectFactory implements Factory {
  private final PresentationModule module;

  public PresenterStateSubjectFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public rx.subjects.BehaviorSubject<PhotoSource> provide() {    
    // A BehaviorSubject replays its latest PhotoSource to new subscribers, so a consumer injected
    // later still sees the current source once one has been emitted.
    rx.subjects.BehaviorSubject<PhotoSource> result = module.provideActionSubject();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<rx.subjects.BehaviorSubject<PhotoSource>> create(PresentationModule module) {    
    return new PresenterStateSubjectFactory(module);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
