/*
 * Fills two fields of a LocalAlbumActivity after the AbstractFragmentActivity injector has filled
 * the inherited ones. create and the constructor only store the three arguments. injectMembers
 * asks each provider once per call.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumActionBarPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalAlbumActivityMembersInjector implements MembersInjector<LocalAlbumActivity> {
  private final MembersInjector<AbstractFragmentActivity> superInjector;
  /**
   * Supplies the EmptyPM stored in the activity's emptyPm field.
   */
  private final Provider<EmptyPM> emptyPM;
  /**
   * Supplies the LocalAlbumActionBarPM stored in the activity's actionBarPm field.
   */
  private final Provider<LocalAlbumActionBarPM> actionBarPM;

  public LocalAlbumActivityMembersInjector(
      MembersInjector<AbstractFragmentActivity> superInjector,
      Provider<EmptyPM> emptyPM,
      Provider<LocalAlbumActionBarPM> actionBarPM) {
    // These null checks only run when assertions are enabled at runtime.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert emptyPM != null;
    this.emptyPM = emptyPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
  }

  public static MembersInjector<LocalAlbumActivity> create(
      MembersInjector<AbstractFragmentActivity> superInjector,
      Provider<EmptyPM> emptyPM,
      Provider<LocalAlbumActionBarPM> actionBarPM) {
    return new LocalAlbumActivityMembersInjector(superInjector, emptyPM, actionBarPM);
  }

  @Override
  public void injectMembers(LocalAlbumActivity activity) {
    // A null target fails before any provider is called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before the two below.
    superInjector.injectMembers(activity);
    activity.emptyPm = emptyPM.get();
    activity.actionBarPm = actionBarPM.get();
  }
}
