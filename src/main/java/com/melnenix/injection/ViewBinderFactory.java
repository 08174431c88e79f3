/*
 * Supplies an InternalViewBinder by fetching a BinderFactory and passing it to
 * ActivityModule.provideViewBinder. A null binder is rejected with NullPointerException.
 */
package com.melnenix.injection;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

public final class ViewBinderFactory implements Factory<InternalViewBinder> {
  /**
   * Unlike the other factories here, this one depends on ActivityModule rather than
   * PresentationModule.
   */
  private final ActivityModule module;
  private final Provider<BinderFactory> binderFactory;

  public ViewBinderFactory(
      ActivityModule module,
      Provider<BinderFactory> binderFactory) {  
    assert module != null;
    this.module = module;
    assert binderFactory != null;
    this.binderFactory = binderFactory;
  }

  @Override
  public InternalViewBinder get() {  
    // The BinderFactory is fetched on every call, and the module builds the binder from it each
    // time, with no instance kept here.
    InternalViewBinder result = module.provideViewBinder(binderFactory.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<InternalViewBinder> create(
      ActivityModule module, Provider<BinderFactory> binderFactory) {  
    return new ViewBinderFactory(module, binderFactory);
  }
}
