/*
 * Fills PartnersPopWindow's injected field. injectMembers rejects a null instance, runs the
 * BaseDialog injector on it, then sets partnersPm from its provider. Each injection makes its own
 * get() call on the provider. create simply wraps the constructor.
 */
package com.melnenix.view;

import com.melnenix.Control.pm.PartnersDialogPM;
import com.melnenix.awesomecollage.activity.BaseDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartnersPopWindow_MembersInjector implements MembersInjector<PartnersPopWindow> {
  private final MembersInjector<BaseDialog> baseInjector;
  private final Provider<PartnersDialogPM> partnersPmProvider;

  public PartnersPopWindow_MembersInjector(
      MembersInjector<BaseDialog> baseInjector,
      Provider<PartnersDialogPM> partnersPmProvider) {  
    // Java asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert partnersPmProvider != null;
    this.partnersPmProvider = partnersPmProvider;
  }

  public static MembersInjector<PartnersPopWindow> create(
      MembersInjector<BaseDialog> baseInjector,
      Provider<PartnersDialogPM> partnersPmProvider) {    
    return new PartnersPopWindow_MembersInjector(baseInjector, partnersPmProvider);
  }

  @Override
  public void injectMembers(PartnersPopWindow instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before this class's own field.
    baseInjector.injectMembers(instance);  
    instance.partnersPm = partnersPmProvider.get();
  }
}
