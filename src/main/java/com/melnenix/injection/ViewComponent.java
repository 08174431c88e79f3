package com.melnenix.injection;

import com.melnenix.view.SecretRatingDialog;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = NavigatorModule.class
)

public interface ViewComponent {
    /**
     * Fills SecretRatingDialog's injected fields from NavigatorModule and ApplicationComponent
     * bindings.
     */
    void injectView(SecretRatingDialog secretRatingDialog);
}
