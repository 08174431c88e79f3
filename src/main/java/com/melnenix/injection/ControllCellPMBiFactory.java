/*
 * Supplies ControllCellPMBi, which the module also feeds into the quick-control and chat-control
 * PMs. It resolves six dependencies and passes them to ControlModule2.provideControllCellPMBi,
 * which constructs the PM and calls init() before returning it. Each get() re-resolves the
 * session, ControlStreams, controlling image stream, status subject, Messages.Dispatch pool and
 * WatchManager. A null result from the module becomes a NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.util.Pools;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllCellPMBiFactory implements Factory<ControllCellPMBi> {
  private final ControlModule2 module;
  private final Provider<ControlSession> sessionProvider;
  private final Provider<ControlStreams> contextProvider;
  private final Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider;
  private final Provider<BehaviorSubject<ControlAttribute>> statusProvider;
  /**
   * Supplies a Pools.SimplePool of Messages.Dispatch objects. The field name follows the module's
   * parameter name, cell.
   */
  private final Provider<Pools.SimplePool<Messages.Dispatch>> cellProvider;
  private final Provider<WatchManager> managerProvider;

  public ControllCellPMBiFactory(ControlModule2 module,
                                 Provider<ControlSession> sessionProvider,
                                 Provider<ControlStreams> contextProvider,
                                 Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider,
                                 Provider<BehaviorSubject<ControlAttribute>> statusProvider,
                                 Provider<Pools.SimplePool<Messages.Dispatch>> cellProvider,
                                 Provider<WatchManager> managerProvider) {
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
    assert cellProvider != null;
    this.cellProvider = cellProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override public ControllCellPMBi get() {
    // The argument order must track provideControllCellPMBi: the two subjects come third and
    // fourth, the pool fifth and the WatchManager last. The two subjects have different type
    // arguments, so swapping them would not compile.
    ControllCellPMBi provided = module.provideControllCellPMBi(sessionProvider.get(),
        contextProvider.get(), imageStreamProvider.get(), statusProvider.get(),
        cellProvider.get(), managerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ControllCellPMBi> create(ControlModule2 module,
                                                 Provider<ControlSession> sessionProvider,
                                                 Provider<ControlStreams> contextProvider,
                                                 Provider<BehaviorSubject<ImageInfoExt>> imageStreamProvider,
                                                 Provider<BehaviorSubject<ControlAttribute>> statusProvider,
                                                 Provider<Pools.SimplePool<Messages.Dispatch>> cellProvider,
                                                 Provider<WatchManager> managerProvider) {
    // Static creator that passes its arguments to the constructor one for one.
    return new ControllCellPMBiFactory(module, sessionProvider, contextProvider, imageStreamProvider, statusProvider, cellProvider, managerProvider);
  }
}
