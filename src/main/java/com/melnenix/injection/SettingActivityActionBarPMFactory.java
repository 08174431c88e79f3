/*
 * Supplies a SettingActivityActionBarPM by fetching an AppNavigator and a ResourceHelper from
 * their providers and passing them to PresentationModule.provideSettingActivityActionBarPM. A null
 * result is rejected with NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.SettingActivityActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingActivityActionBarPMFactory
    implements Factory<SettingActivityActionBarPM> {
  private final PresentationModule module;
  /**
   * activityState supplies an AppNavigator and applicationState a ResourceHelper, as in the other
   * factories here.
   */
  private final Provider<AppNavigator> activityState;
  private final Provider<ResourceHelper> applicationState;

  public SettingActivityActionBarPMFactory(
      PresentationModule module,
      Provider<AppNavigator> activityState,
      Provider<ResourceHelper> applicationState) {  
    assert module != null;
    this.module = module;
    assert activityState != null;
    this.activityState = activityState;
    assert applicationState != null;
    this.applicationState = applicationState;
  }

  @Override
  public SettingActivityActionBarPM get() {  
    // The AppNavigator is resolved before the ResourceHelper on every call, and the module runs
    // once per get() with no caching here.
    SettingActivityActionBarPM result = module.provideSettingActivityActionBarPM(activityState.get(), applicationState.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SettingActivityActionBarPM> create(
      PresentationModule module,
      Provider<AppNavigator> activityState,
      Provider<ResourceHelper> applicationState) {  
    return new SettingActivityActionBarPMFactory(module, activityState, applicationState);
  }
}
