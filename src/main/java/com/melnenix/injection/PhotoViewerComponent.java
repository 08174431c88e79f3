package com.melnenix.injection;

import uk.co.senab.photup.MyPhotoViewerActivity;

import dagger.Component;

/**
 * Injects the local photo viewer. It needs an ApplicationComponent supplied when built.
 */
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, NavigatorModule.class, PresentationModule.class,
                ActionBarModule.class, ContextModule.class})
public interface PhotoViewerComponent {
    void inject(MyPhotoViewerActivity activity);
}
