/*
 * Supplies ControlViewPagerPM by resolving the session, ControlStreams, the controlling image
 * stream and the ControlAttribute status subject, then calling
 * ControlModule2.provideControlViewPagerPM, which constructs the PM and runs init(). get()
 * resolves all four providers on each call, in the module's parameter order. It throws a
 * NullPointerException if the module returns null.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControlViewPagerPMFactory implements Factory<ControlViewPagerPM> {
  private final ControlModule2 module;
  private final Provider<ControlSession> sessionProvider;
  private final Provider<ControlStreams> contextProvider;
  private final Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider;
  /**
   * This is the unqualified BehaviorSubject<ControlAttribute> binding, the same one the module passes to the
   * cell PMs and the pager adapter.
   */
  private final Provider<BehaviorSubject<ControlAttribute>> statusProvider;

  public ControlViewPagerPMFactory(ControlModule2 module,
                                   Provider<ControlSession> sessionProvider,
                                   Provider<ControlStreams> contextProvider,
                                   Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider,
                                   Provider<BehaviorSubject<ControlAttribute>> statusProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageStreamProvider != null;
    this.imageStreamProvider = imageStreamProvider;
    assert statusProvider != null;
    this.statusProvider = statusProvider;
  }

  @Override public ControlViewPagerPM get() {
    // None of the resolved arguments is checked here; only the module's return value is. A null
    // image stream therefore reaches the PM constructor unchanged.
    ControlViewPagerPM provided = module.provideControlViewPagerPM(sessionProvider.get(),
        contextProvider.get(), imageStreamProvider.get(), statusProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControlViewPagerPM> create(ControlModule2 module,
                                                   Provider<ControlSession> sessionProvider,
                                                   Provider<ControlStreams> contextProvider,
                                                   Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider,
                                                   Provider<BehaviorSubject<ControlAttribute>> statusProvider) {
    return new ControlViewPagerPMFactory(module, sessionProvider, contextProvider, imageStreamProvider, statusProvider);
  }
}
