/*
 * Fills the injectable fields of a ContactFragment. The Fragment-level members injector runs
 * first, then each of the three field providers is asked once, via get(), for the two action-bar
 * presentation models and the action-bar View. The raw MembersInjector interface lets it be stored
 * as an untyped injector, and create() hands it back typed for ContactFragment.
 */
package com.melnenix.fregment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.melnenix.fregment.pm.WeActionBarPM;
import com.melnenix.fregment.pm.WeActionBarPMGuest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragmentInjector implements MembersInjector
{
    private final MembersInjector<Fragment> parentInjector;
    private final Provider<WeActionBarPM> actionBarPmProvider;
    private final Provider<WeActionBarPMGuest> actionBarGuestPmProvider;
    private final Provider<View> viewProvider;

    public ContactFragmentInjector(MembersInjector<Fragment> parentInjector, Provider<WeActionBarPM> actionBarPmProvider, Provider<WeActionBarPMGuest> actionBarGuestPmProvider, Provider<View> viewProvider) {
        // These checks are Java asserts and only run when assertions are enabled; otherwise a null
        // provider surfaces later as a NullPointerException inside injectFields.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert actionBarPmProvider != null;
        this.actionBarPmProvider = actionBarPmProvider;
        assert actionBarGuestPmProvider != null;
        this.actionBarGuestPmProvider = actionBarGuestPmProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static MembersInjector<ContactFragment> create(MembersInjector<Fragment> parentInjector, Provider<WeActionBarPM> actionBarPmProvider, Provider<WeActionBarPMGuest> actionBarGuestPmProvider, Provider<View> viewProvider)
    {
        return new ContactFragmentInjector(parentInjector, actionBarPmProvider, actionBarGuestPmProvider, viewProvider);
    }

    public void injectFields(ContactFragment instance)
    {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this fragment's own fields, so whatever the
        // Fragment injector sets is already in place.
        this.parentInjector.injectMembers(instance);
        instance.weActionBarPM = this.actionBarPmProvider.get();
        instance.weActionBarPMGuest = this.actionBarGuestPmProvider.get();
        instance.weActionBarView = this.viewProvider.get();
    }

    @Override
    public void injectMembers(Object instance)
    {
        // An instance of any other type fails here with ClassCastException before any field is
        // touched.
        injectFields((ContactFragment)instance);
    }
}
