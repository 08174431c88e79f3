/*
 * Supplies the @Named("control_doodle") Integer subject by resolving a ControllerOperationBarPM
 * and letting ControlModule2.provideDoodleSubject read its doodleClickSubject field. The subject
 * belongs to that operation-bar PM; it is not created here.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.ControllerOperationBarPM;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoodleSubjectFactory implements Factory<BehaviorSubject<Integer>> {
  private final ControlModule2 module;
  private final Provider<ControllerOperationBarPM> operationBarProvider;

  public DoodleSubjectFactory(ControlModule2 module, Provider<ControllerOperationBarPM> operationBarPMProvider) {
    assert module != null;
    this.module = module;
    assert operationBarPMProvider != null;
    this.operationBarProvider = operationBarPMProvider;
  }

  @Override
  public BehaviorSubject<Integer> get() {
    // When this provider is wired to the module's binding, resolving it builds and initialises an
    // operation-bar PM, together with its ControlDialogs, just to reach the subject.
    BehaviorSubject<Integer> provided = module.provideDoodleSubject(operationBarProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BehaviorSubject<Integer>> create(ControlModule2 module,
                                             Provider<ControllerOperationBarPM> operationBarPMProvider) {
    return new DoodleSubjectFactory(module, operationBarPMProvider);
  }
}
