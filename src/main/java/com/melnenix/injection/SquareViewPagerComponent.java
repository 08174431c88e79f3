/*
 * Dagger component for SquareViewPagerActivity that adds six screen modules to what
 * ApplicationComponent exports. Besides injecting the activity, it exposes the square_start_pos
 * value, so code holding the component can read the start index directly.
 */
package com.melnenix.injection;

import com.melnenix.ui.SquareViewPagerActivity;

import dagger.Component;

import javax.inject.Named;

@Component(dependencies={ApplicationComponent.class},
        modules = {PresentationModule.class, ActionBarModule.class, NavigatorModule.class, ActivityModule.class, SquareListModule.class, ContextModule.class})
public interface SquareViewPagerComponent {
    void inject(SquareViewPagerActivity squareViewPagerActivity);

    @Named("square_start_pos")
    int getSquareStartPos();
}
