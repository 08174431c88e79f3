/*
 * Declares a Dagger component that depends on ApplicationComponent's bindings plus five modules,
 * and fills ContactFragment's fields through injectContactFragment.
 */
package com.melnenix.injection;

import com.melnenix.fregment.ContactFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {
                PresentationModule.class,
                ActionBarModule.class,
                ContextModule.class,
                NavigatorModule.class,
                ActivityModule.class
        })
public interface ContactFragmentComponent {

    // Injection points
    void injectContactFragment(ContactFragment contactFragment);
}
