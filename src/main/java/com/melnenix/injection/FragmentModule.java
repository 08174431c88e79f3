package com.melnenix.injection;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hands out exactly the fragment given to the constructor.
     */
    @Provides
    Fragment provideFragment() {
        return fragment;
    }
}
