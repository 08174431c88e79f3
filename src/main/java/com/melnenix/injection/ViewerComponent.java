/*
 * Dagger component that injects ViewerActivityBase from the application component plus
 * presentation, action bar, navigation, activity and context modules.
 */
package com.melnenix.injection;

import com.melnenix.ui.ViewerActivityBase;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {PresentationModule.class, ActionBarModule.class, NavigatorModule.class, ActivityModule.class, ContextModule.class})
public interface ViewerComponent {
    void inject(ViewerActivityBase activity);
}
