/*
 * Dagger factory for the we_actionbar View. It fetches an InternalViewBinder, a WeActionBarPM and
 * a WeActionBarPMGuest, then lets ActionBarModule choose the layout and the model by the guest
 * flag. Each get() builds both presentation models, inflates a fresh view and reads the guest flag
 * at that moment.
 */
package com.melnenix.injection;

import android.view.View;

import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class WeActionBarFactory implements Factory {
  private final ActionBarModule module;
  private final Provider<InternalViewBinder> binderProvider;
  private final Provider<WeActionBarPM> pmProvider;
  private final Provider<WeActionBarPMGuest> guestProvider;

  public WeActionBarFactory(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<WeActionBarPM> pmProvider, Provider<WeActionBarPMGuest> guestProvider) {  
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

  public static Factory<View> create(ActionBarModule module, Provider<InternalViewBinder> binderProvider, Provider<WeActionBarPM> pmProvider, Provider<WeActionBarPMGuest> guestProvider) {  
    return new WeActionBarFactory(module, binderProvider, pmProvider, guestProvider);
  }

  public View provideWeActionBar() {  
    // A regular user gets actionbar_universal bound to WeActionBarPM. A guest gets
    // we_actionbar_layout_guest bound to WeActionBarPMGuest. The model that is not chosen is still
    // built and then dropped.
    View result = module.provideWeActionBar(binderProvider.get(), pmProvider.get(), guestProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  @Override
  public Object get() {
    return provideWeActionBar();
  }


}
