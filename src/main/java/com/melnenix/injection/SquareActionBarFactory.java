/*
 * Dagger factory for the pic_actionbar View. It delegates to
 * ActionBarModule.provideSquareActionBar with an InternalViewBinder and a SquareActionBarPM
 * fetched from their providers. It has no guest presentation model, unlike the We and What
 * factories, because the module binds the same model in both layouts.
 */
package com.melnenix.injection;

import android.view.View;

import com.melnenix.fregment.pm.SquareActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class SquareActionBarFactory implements Factory {
  private final ActionBarModule module;
  private final Provider<InternalViewBinder> binderProvider;
  private final Provider<SquareActionBarPM> pmProvider;

  public SquareActionBarFactory(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<SquareActionBarPM> pmProvider) {  
    // The asserts check for null only when assertions are enabled. Otherwise a null provider fails
    // at its first provision.
    assert module != null;
    this.module = module;
    assert binderProvider != null;
    this.binderProvider = binderProvider;
    assert pmProvider != null;
    this.pmProvider = pmProvider;
  }

  public static Factory<View> create(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<SquareActionBarPM> pmProvider) {  
    return new SquareActionBarFactory(module, binderProvider, pmProvider);
  }

  /**
   * Inflates a new view on every call and reads isGuestUser() each time, so a change in that
   * setting shows on the next provision.
   */
  public View provideSquareActionBar() {  
    // Both providers are resolved before the module runs, so a failure to build the binder or the
    // presentation model surfaces at this call.
    View result = module.provideSquareActionBar(binderProvider.get(), pmProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideSquareActionBar();
  }


}
