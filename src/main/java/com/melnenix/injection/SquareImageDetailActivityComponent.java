/*
 * Dagger component that injects SquareImageDetailActivity. Its SquareImageDetailModule carries the
 * image to show, alongside the presentation, context, activity, action bar and navigator modules
 * and ApplicationComponent.
 */
package com.melnenix.injection;

import com.melnenix.ui.SquareImageDetailActivity;

import dagger.Component;

@Component(

        dependencies = {ApplicationComponent.class},

        modules = {SquareImageDetailModule.class,
                PresentationModule.class,ContextModule.class,
                ActivityModule.class,
                ActionBarModule.class,NavigatorModule.class})

public interface SquareImageDetailActivityComponent {
    void inject(SquareImageDetailActivity activity);
}
