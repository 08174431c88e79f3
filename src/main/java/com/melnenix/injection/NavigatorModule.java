package com.melnenix.injection;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class NavigatorModule {

    Activity activity;

    public NavigatorModule(Activity activity) {
        this.activity = activity;
    }


    /**
     * Unscoped, so each injection gets a new AppNavigator bound to this module's Activity.
     */
    @Provides
    public AppNavigator provideNavigator() {
        return new AppNavigator(activity);
    }

}
