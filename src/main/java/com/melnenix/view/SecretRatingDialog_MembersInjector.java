/*
 * Sets SecretRatingDialog's two injected fields. injectMembers rejects a null instance, runs the
 * Dialog-level injector first, then assigns guestPrompt and isGuest from their providers. Each
 * call makes one get() on each provider, so the dialog keeps the values the providers gave at
 * injection time. create only forwards to the constructor.
 */
package com.melnenix.view;

import android.app.Dialog;

import com.melnenix.injection.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecretRatingDialog_MembersInjector implements MembersInjector<SecretRatingDialog> {
  private final MembersInjector<Dialog> baseInjector;
  private final Provider<AppNavigator> guestPromptProvider;
  private final Provider<Boolean> isGuestProvider;

  public SecretRatingDialog_MembersInjector(
      MembersInjector<Dialog> baseInjector,
      Provider<AppNavigator> guestPromptProvider,
      Provider<Boolean> isGuestProvider) {  
    // These asserts are checked only when assertions are enabled; otherwise a null provider fails
    // later in injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert guestPromptProvider != null;
    this.guestPromptProvider = guestPromptProvider;  
    assert isGuestProvider != null;
    this.isGuestProvider = isGuestProvider;
  }

  public static MembersInjector<SecretRatingDialog> create(
      MembersInjector<Dialog> baseInjector,
      Provider<AppNavigator> guestPromptProvider,
      Provider<Boolean> isGuestProvider) {    
    return new SecretRatingDialog_MembersInjector(baseInjector, guestPromptProvider, isGuestProvider);
  }

  @Override
  public void injectMembers(SecretRatingDialog instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before the subclass fields are assigned.
    baseInjector.injectMembers(instance);  
    instance.guestPrompt = guestPromptProvider.get();  
    // The Boolean from the provider is unboxed into a primitive field, so a null value would throw
    // NullPointerException here.
    instance.isGuest = isGuestProvider.get();
  }
}
