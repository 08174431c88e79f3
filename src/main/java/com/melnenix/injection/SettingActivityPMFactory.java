/*
 * Supplies a SettingActivityPM by fetching an AppNavigator from its provider and passing it to
 * PresentationModule.provideSettingActivityPM. A null result is rejected with
 * NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.SettingActivityPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingActivityPMFactory
    implements Factory<SettingActivityPM> {
  private final PresentationModule module;
  private final Provider<AppNavigator> activityState;

  public SettingActivityPMFactory(
      PresentationModule module,
      Provider<AppNavigator> activityState) {  
    assert module != null;
    this.module = module;
    assert activityState != null;
    this.activityState = activityState;
  }

  @Override
  public SettingActivityPM get() {  
    // Each call fetches the AppNavigator again and calls the module again, so nothing is reused
    // across calls by this factory.
    SettingActivityPM result = module.provideSettingActivityPM(activityState.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SettingActivityPM> create(
      PresentationModule module,
      Provider<AppNavigator> activityState) {  
    return new SettingActivityPMFactory(module, activityState);
  }
}
