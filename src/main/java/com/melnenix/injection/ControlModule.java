package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.WatchManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ControlModule {
    Context context;

    public ControlModule(Context context) {
        this.context = context;
    }

    /**
     * Unscoped, so every injection creates a new ControlManager. Dialog state and
     * pendingImageToken are not shared between injected objects.
     */
    @Provides
    ControlManager provideControlManager(WatchManager sessionManager,
                                         ControlStreams messenger, DataStoreHolder imageRepository) {

        return new ControlManager(context, sessionManager, messenger, imageRepository);
    }


}
