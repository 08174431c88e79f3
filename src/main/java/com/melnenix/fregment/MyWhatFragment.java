/*
 * Builds a screen from injected presentation models and binds it once for the fragment's lifetime.
 * onCreate assembles a component from the application component and activity-based modules, then
 * injects the fields. onCreateView reads those fields: it inflates square_layout bound to whatPM,
 * appends the injected action bar view, and inflates the list container into the same root. Later
 * calls reuse that tree instead of rebuilding it.
 */
package com.melnenix.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.injection.ActivityModule;
import com.melnenix.injection.ContextModule;
import com.melnenix.injection.DaggerBuilder;
import com.melnenix.injection.MyWhatFragmentComponent;
import com.melnenix.injection.NavigatorModule;
import com.melnenix.injection.PresentationModule;
import com.melnenix.injection.ActionBarModule;
import com.melnenix.fregment.pm.WhatActionBarPM;
import com.melnenix.fregment.pm.WhatPM;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;
import javax.inject.Named;

import org.robobinding.InternalViewBinder;

public class MyWhatFragment extends Fragment {

    @Inject
    WhatPM whatPM;

    @Inject
    WhatActionBarPM whatActionBarPM;


    @Inject
    @Named("what_actionbar")
    View actionBarView;

    MyWhatFragmentComponent component;

    void injectDependencies() {
        // Each module is built from getActivity(), so this needs the fragment attached, as it is
        // in onCreate. ActionBarModule gets null as its second argument.
        component = DaggerBuilder.builder()
                .applicationComponent(UILApplication.from(getActivity()).getAppComponent())
                .presentationModule(new PresentationModule(getActivity()))
                .navigatorModule(new NavigatorModule(getActivity()))
                .contextModule(new ContextModule(getActivity()))
                .actionBarModule(new ActionBarModule(getActivity(), null))
                .activityModule(new ActivityModule(getActivity()))
                .build();
        // Fills whatPM, whatActionBarPM and actionBarView; onCreateView reads whatPM and
        // actionBarView, so this must run before it.
        component.injectMyWhatFragment(this);
    }

    /**
     * Built on the first onCreateView and kept, so bindings survive when the fragment's view is
     * destroyed and recreated.
     */
    ViewGroup containerView;

    InternalViewBinder createBinder() {
        return ((UILApplication) getActivity().getApplicationContext()).getBinderFactory().createInternalViewBinder(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (containerView == null) {
            InternalViewBinder binder = createBinder();
            containerView = (ViewGroup) binder.inflateAndBind(R.layout.square_layout, whatPM);

            // The action bar is appended before the list container is inflated into the same root,
            // so it comes ahead of the list among the added children.
            containerView.addView(actionBarView);
            binder.inflateAndBind(R.layout.what_list_conatainer, whatPM, containerView);
        }

        // A kept view may still belong to the previous container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) containerView.getParent();
        if (parent != null) {
            parent.removeView(containerView);
        }

        return containerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the component reference is dropped; the injected fields stay set.
        component = null;
    }
}
