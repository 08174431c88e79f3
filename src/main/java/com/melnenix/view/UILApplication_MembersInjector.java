package com.melnenix.view;

import com.melnenix.Control.model.ControlAttribute;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.senab.photup.PhotupApplication;

/**
 * Dagger members injector. It fills PhotupApplication members first, then the two application
 * fields.
 */
public final class UILApplication_MembersInjector implements MembersInjector<UILApplication> {
  private final MembersInjector<PhotupApplication> baseInjector;
  private final Provider<rx.subjects.BehaviorSubject<ControlAttribute>> uiListProvider;
  private final Provider<rx.subjects.BehaviorSubject<Boolean>> guestProvider;

  public UILApplication_MembersInjector(
      MembersInjector<PhotupApplication> baseInjector,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> uiListProvider,
      Provider<rx.subjects.BehaviorSubject<Boolean>> guestProvider) {  
    // These asserts only run when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert uiListProvider != null;
    this.uiListProvider = uiListProvider;  
    assert guestProvider != null;
    this.guestProvider = guestProvider;
  }

  public static MembersInjector<UILApplication> create(
      MembersInjector<PhotupApplication> baseInjector,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> uiListProvider,
      Provider<rx.subjects.BehaviorSubject<Boolean>> guestProvider) {    
    return new UILApplication_MembersInjector(
        baseInjector, uiListProvider, guestProvider);
  }

  @Override
  public void injectMembers(UILApplication instance) {  
    // Fails fast on a null instance instead of partly injecting.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);  
    // Field and provider names differ: controlSubject comes from uiListProvider.
    instance.controlSubject = uiListProvider.get();  
    // lockSubject comes from guestProvider, which is the third constructor argument.
    instance.lockSubject = guestProvider.get();
  }
}
