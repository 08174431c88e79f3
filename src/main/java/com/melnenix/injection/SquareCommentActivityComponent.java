/*
 * Dagger component that injects SquareCommentActivity. It uses ApplicationComponent plus the
 * navigator, presentation and SquareImageModule bindings, and SquareImageModule supplies the image
 * being commented on.
 */
package com.melnenix.injection;

import com.melnenix.ui.SquareCommentActivity;

import dagger.Component;

@Component(

        dependencies = {ApplicationComponent.class},

        modules = {NavigatorModule.class,PresentationModule.class, SquareImageModule.class})

public interface SquareCommentActivityComponent {
    void inject(SquareCommentActivity activity);
}
