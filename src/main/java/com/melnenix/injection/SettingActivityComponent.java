/*
 * Dagger component that injects SettingActivity, using ApplicationComponent's bindings plus the
 * presentation, navigator, activity and context modules.
 */
package com.melnenix.injection;

import com.melnenix.ui.SettingActivity;

import dagger.Component;

@Component(
        dependencies = {ApplicationComponent.class},
        modules = {PresentationModule.class,NavigatorModule.class, ActivityModule.class,
                ContextModule.class})
public interface SettingActivityComponent {
    void inject(SettingActivity activity);
}
