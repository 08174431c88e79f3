/*
 * Builds PopupHelper by passing the Activity from its provider to the constructor, then lets the
 * members injector fill the popup, width and height fields. Each get() call makes a new instance.
 */
package com.melnenix.injection;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupHelperFactory implements Factory<PopupHelper> {
  private final MembersInjector<PopupHelper> popupHelperMembersInjector;
  private final Provider<Activity> activityProvider;

  public PopupHelperFactory(
      MembersInjector<PopupHelper> popupHelperMembersInjector,
      Provider<Activity> activityProvider) {    assert popupHelperMembersInjector != null;
    this.popupHelperMembersInjector = popupHelperMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static Factory<PopupHelper> create(
      MembersInjector<PopupHelper> popupHelperMembersInjector,
      Provider<Activity> activityProvider) {
    return new PopupHelperFactory(popupHelperMembersInjector, activityProvider);
  }

  public PopupHelper newInstance() {
    // The activity is set in the constructor, so it is already in place when field injection runs,
    // and the injector never writes to that field because it has no @Inject annotation.
    PopupHelper instance = new PopupHelper(activityProvider.get());
    popupHelperMembersInjector.injectMembers(instance);
    return instance;
  }

  @Override public PopupHelper get() {
    return newInstance();
  }
}
