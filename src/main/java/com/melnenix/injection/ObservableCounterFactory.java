/*
 * Supplies a PublishSubject<Integer> from provideBackPressedSubject and rejects null. A
 * PublishSubject delivers only items emitted after a subscriber joins. This is the type of
 * CloudAlbumViewerActivityPMFactory's three counter providers; whether this factory serves any of
 * them depends on the binding.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

import rx.subjects.PublishSubject;

public final class ObservableCounterFactory implements Factory<PublishSubject<Integer>> {
  private final PresentationModule module;

  public ObservableCounterFactory(PresentationModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<PublishSubject<Integer>> create(PresentationModule module) {  
    return new ObservableCounterFactory(module);
  }

  @Override
  public PublishSubject<Integer> get() {  
    PublishSubject<Integer> result = module.provideBackPressedSubject();
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
