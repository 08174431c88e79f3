/*
 * Fills the two RxJava BehaviorSubject fields of UILApplication. The constructor and create only
 * store the base injector and the two providers. injectMembers does the work: it throws on a null
 * instance, runs the PhotupApplication injector, then takes one subject from each provider per
 * call. The base class is injected first, so its fields are set before controlSubject and
 * lockSubject.
 */
package com.melnenix.view;

import com.melnenix.Control.model.ControlAttribute;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.senab.photup.PhotupApplication;

public final class UILApplication_MembersInjector implements MembersInjector<UILApplication> {
  private final MembersInjector<PhotupApplication> baseInjector;
  /**
   * A BehaviorSubject replays its latest value to each new subscriber, so any subscriber to this
   * subject receives the most recent ControlAttribute.
   */
  private final Provider<rx.subjects.BehaviorSubject<ControlAttribute>> controlSubjectProvider;
  private final Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider;

  public UILApplication_MembersInjector(
      MembersInjector<PhotupApplication> baseInjector,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> controlSubjectProvider,
      Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider) {  
    // These asserts are checked only when assertions are enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert controlSubjectProvider != null;
    this.controlSubjectProvider = controlSubjectProvider;  
    assert lockSubjectProvider != null;
    this.lockSubjectProvider = lockSubjectProvider;
  }

  public static MembersInjector<UILApplication> create(
      MembersInjector<PhotupApplication> baseInjector,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> controlSubjectProvider,
      Provider<rx.subjects.BehaviorSubject<Boolean>> lockSubjectProvider) {    
    return new UILApplication_MembersInjector(
        baseInjector, controlSubjectProvider, lockSubjectProvider);
  }

  @Override
  public void injectMembers(UILApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);  
    // Each injection takes its own get() from each provider and assigns the result directly to the
    // application's field.
    instance.controlSubject = controlSubjectProvider.get();  
    instance.lockSubject = lockSubjectProvider.get();
  }
}
