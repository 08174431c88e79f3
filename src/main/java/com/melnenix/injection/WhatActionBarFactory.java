/*
 * Dagger factory for the what_actionbar View, built like WeActionBarFactory but with the What
 * presentation models. ActionBarModule inflates the same two layouts for both bars, so only the
 * bound presentation model tells a What bar from a We bar.
 */
package com.melnenix.injection;

import android.view.View;

import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatActionBarPMGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class WhatActionBarFactory implements Factory {
  private final ActionBarModule module;
  private final Provider<InternalViewBinder> binderProvider;
  private final Provider<WhatActionBarPM> pmProvider;
  private final Provider<WhatActionBarPMGuest> guestProvider;

  public WhatActionBarFactory(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<WhatActionBarPM> pmProvider, Provider<WhatActionBarPMGuest> guestProvider) {  
    // The asserts check for null only when assertions are enabled. Otherwise a null provider fails
    // at its first provision.
    assert module != null;
    this.module = module;
    assert binderProvider != null;
    this.binderProvider = binderProvider;
    assert pmProvider != null;
    this.pmProvider = pmProvider;
    assert guestProvider != null;
    this.guestProvider = guestProvider;
  }

  public static Factory<View> create(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<WhatActionBarPM> pmProvider, Provider<WhatActionBarPMGuest> guestProvider) {  
    return new WhatActionBarFactory(module, binderProvider, pmProvider, guestProvider);
  }

  public View provideWhatActionBar() {  
    // Each get() requests both presentation models and inflates a fresh view. The layout depends
    // on isGuestUser() at that moment.
    View result = module.provideWhatActionBar(binderProvider.get(), pmProvider.get(), guestProvider.get());
    // A null result is rejected here, before it reaches the injected screen.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    // No caching happens here; every call returns a newly inflated view.
    return provideWhatActionBar();
  }


}
