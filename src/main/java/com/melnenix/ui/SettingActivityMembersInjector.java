/*
 * Fills two fields of a SettingActivity after the AbstractActivity injector has filled the
 * inherited ones. create and the constructor just store the base injector and two providers.
 * injectMembers asks each provider once per call.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.ui.pm.SettingActivityActionBarPM;
import com.melnenix.ui.pm.SettingActivityPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Supplies the SettingActivityPM stored in the activity's presenter field.
   */
  private final Provider<SettingActivityPM> settingPM;
  /**
   * Supplies the SettingActivityActionBarPM stored in the activity's actionBarPresenter field.
   */
  private final Provider<SettingActivityActionBarPM> actionBarPM;

  public SettingActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SettingActivityPM> settingPM,
      Provider<SettingActivityActionBarPM> actionBarPM) {
    // Asserts only check for null when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert settingPM != null;
    this.settingPM = settingPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
  }

  public static MembersInjector<SettingActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SettingActivityPM> settingPM,
      Provider<SettingActivityActionBarPM> actionBarPM) {
    return new SettingActivityMembersInjector(superInjector, settingPM, actionBarPM);
  }

  @Override
  public void injectMembers(SettingActivity activity) {
    // A null activity throws before any provider is used.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the two below.
    superInjector.injectMembers(activity);
    activity.presenter = settingPM.get();
    activity.actionBarPresenter = actionBarPM.get();
  }
}
