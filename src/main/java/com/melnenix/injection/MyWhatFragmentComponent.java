/*
 * Declares a Dagger component that depends on ApplicationComponent's bindings plus five modules,
 * and fills MyWhatFragment's fields through injectMyWhatFragment.
 */
package com.melnenix.injection;

import com.melnenix.fregment.MyWhatFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class,
        modules = {
                PresentationModule.class,
                NavigatorModule.class,
                ContextModule.class,
                ActionBarModule.class,
                ActivityModule.class
        })
public interface MyWhatFragmentComponent {

    // Injection points
    void injectMyWhatFragment(MyWhatFragment myWhatFragment);
}
