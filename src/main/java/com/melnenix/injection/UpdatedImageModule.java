/*
 * Dagger module that owns one PublishSubject of ImageInfoExt and offers it as a singleton named
 * "updated_image".
 */
package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class UpdatedImageModule {
    rx.subjects.PublishSubject<ImageInfoExt> updatedImageSubject;
    public UpdatedImageModule() {
        // Created once per module, so every publisher and subscriber that injects it shares this
        // subject; late subscribers miss earlier items.
        updatedImageSubject = rx.subjects.PublishSubject.create();
    }

    @Named("updated_image")
    @Singleton
    @Provides
    public rx.subjects.PublishSubject<ImageInfoExt> provideUpdatedImageSubject() {
        return updatedImageSubject;
    }
}
