package com.melnenix.injection;

import com.melnenix.entity.ImageInfoExt;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class UpdatedImageModule {
    c.h.b_2<ImageInfoExt> updatedImageSubject;
    /**
     * Created once per module instance, so every provide call returns this same object.
     */
    public UpdatedImageModule() {
        updatedImageSubject = c.h.b_2.g();
    }

    @Named("updated_image")
    @Singleton
    @Provides
    public c.h.b_2<ImageInfoExt> provideUpdatedImageSubject() {
        return updatedImageSubject;
    }
}
