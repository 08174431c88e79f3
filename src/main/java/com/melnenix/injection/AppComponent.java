/*
 * Dagger component that injects the cloud and local album grid activities. It combines
 * ApplicationComponent's bindings with the presentation, action bar, navigator, activity and
 * context modules.
 */
package com.melnenix.injection;

import com.melnenix.ui.CloudAlbumGridActivity;
import com.melnenix.ui.LocalAlbumGridActivity;

import dagger.Component;

@Component(

    dependencies = {ApplicationComponent.class},

    modules = {PresentationModule.class,
        ActionBarModule.class,NavigatorModule.class, ActivityModule.class,
        ContextModule.class})

    public interface AppComponent {
    void inject(CloudAlbumGridActivity activity);

  void inject(LocalAlbumGridActivity activity);
    }
