/*
 * Dagger component that injects the cloud and local album activities from the application
 * component's bindings plus presentation, navigation, activity and context modules.
 */
package com.melnenix.injection;

import com.melnenix.ui.CloudAlbumActivity;
import com.melnenix.ui.LocalAlbumActivity;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {PresentationModule.class, NavigatorModule.class, ActivityModule.class, ContextModule.class})
public interface CloudAndLocalAlbumComponent {
    void inject(CloudAlbumActivity activity);
    void inject(LocalAlbumActivity activity);
}
