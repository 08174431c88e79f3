/*
 * Dagger module that holds the ActivityResultStarter given to its constructor and hands that same
 * object to anything its component injects.
 */
package com.melnenix.injection;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityResultModule {
    ActivityResultStarter starter;

    public ActivityResultModule(ActivityResultStarter s) {
        starter = s;
    }

    @Provides
    public ActivityResultStarter getStarter() {
        return starter;
    }

}
