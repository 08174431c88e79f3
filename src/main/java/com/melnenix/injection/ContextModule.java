package com.melnenix.injection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    /**
     * Hands out exactly the Context given to the constructor, whether it is an activity or the
     * application.
     */
    @Provides
    Context provideContext() {
        return context;
    }
}
