/*
 * Fills a MyWhatFragment's injected fields. It runs the Fragment-level injector and then assigns
 * the What presentation model, its action-bar model and the action-bar View, one provider get()
 * each. create() returns the same object typed for MyWhatFragment.
 */
package com.melnenix.fregment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWhatFragmentInjector implements MembersInjector
{
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<WhatPM> whatPmProvider;
    private final Provider<WhatActionBarPM> actionBarPmProvider;
    private final Provider<View> viewProvider;

    public MyWhatFragmentInjector(MembersInjector<Fragment> parentInjector, Provider<WhatPM> whatPmProvider, Provider<WhatActionBarPM> actionBarPmProvider, Provider<View> viewProvider) {
        // Asserted only when assertions are enabled, so with them off a null provider is stored
        // and only fails when injectFields calls it.
        assert (parentInjector != null);
        this.parentInjector = parentInjector;
        assert (whatPmProvider != null);
        this.whatPmProvider = whatPmProvider;
        assert (actionBarPmProvider != null);
        this.actionBarPmProvider = actionBarPmProvider;
        assert (viewProvider != null);
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<MyWhatFragment> create(MembersInjector<Fragment> parentInjector, Provider<WhatPM> whatPmProvider, Provider<WhatActionBarPM> actionBarPmProvider, Provider<View> viewProvider)
    {
        return new MyWhatFragmentInjector(parentInjector, whatPmProvider, actionBarPmProvider, viewProvider);
    }

    public void injectFields(MyWhatFragment instance)
    {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent injection first, then the fragment's own three fields, in the same order as the
        // providers were passed in.
        this.parentInjector.injectMembers(instance);
        instance.whatPM = (this.whatPmProvider.get());
        instance.whatActionBarPM = (this.actionBarPmProvider.get());
        instance.actionBarView = (this.viewProvider.get());
    }

    @Override
    public void injectMembers(Object instance)
    {
        // Bridges the untyped interface method to the typed one; a non-MyWhatFragment argument
        // throws ClassCastException.
        injectFields((MyWhatFragment)instance);
    }
}
