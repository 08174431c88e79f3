package com.melnenix.injection;

import com.melnenix.ui.GroupActivity;

import dagger.Component;

/**
 * Injects GroupActivity. It needs an ApplicationComponent supplied when built.
 */
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityResultModule.class, ActivityModule.class, ContextModule.class,
                PresentationModule.class, NavigatorModule.class})
public interface GroupComponent {
    void inject(GroupActivity activity);
}
