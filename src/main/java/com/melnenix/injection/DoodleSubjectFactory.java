package com.melnenix.injection;

import com.melnenix.Control.pm.ControllerOperationBarPM;

import c.h.a_2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoodleSubjectFactory implements Factory<a_2<Integer>> {
  private final ControlModule2 module;
  private final Provider<ControllerOperationBarPM> operationBarProvider;

  public DoodleSubjectFactory(ControlModule2 module, Provider<ControllerOperationBarPM> operationBarPMProvider) {
    assert module != null;
    this.module = module;
    assert operationBarPMProvider != null;
    this.operationBarProvider = operationBarPMProvider;
  }

  @Override
  public a_2<Integer> get() {
    // Each get() asks for a ControllerOperationBarPM and returns its doodleClickSubject. The
    // subject is shared with another consumer only if the provider returns the same operation bar
    // instance.
    a_2<Integer> provided = module.provideDoodleSubject(operationBarProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<a_2<Integer>> create(ControlModule2 module,
                                             Provider<ControllerOperationBarPM> operationBarPMProvider) {
    return new DoodleSubjectFactory(module, operationBarPMProvider);
  }
}
