/*
 * Supplies a SquareImageDetailActivityActionBarPM from a resource helper and an ImageActions
 * object. Both are resolved on every get() and forwarded to
 * PresentationModule.provideSquareImageDetailActivityActionBarPM. The detail activity PM factory
 * also takes ImageActions, so the two PMs act through one instance only when that binding is
 * shared.
 */
package com.melnenix.injection;

import com.melnenix.ui.pm.SquareImageDetailActivityActionBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareImageDetailActivityActionBarPMFactory implements Factory<SquareImageDetailActivityActionBarPM> {
    private final PresentationModule module;
    private final Provider<ResourceHelper> resourceHelperProvider;
    private final Provider<ImageActions> imageActionsProvider;

    public SquareImageDetailActivityActionBarPMFactory(
            PresentationModule module,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<ImageActions> imageActionsProvider) {
        // These asserts are active only with assertions enabled.
        assert module != null;
        this.module = module;
        assert resourceHelperProvider != null;
        this.resourceHelperProvider = resourceHelperProvider;
        assert imageActionsProvider != null;
        this.imageActionsProvider = imageActionsProvider;
    }

    @Override
    public SquareImageDetailActivityActionBarPM get() {
        SquareImageDetailActivityActionBarPM provided = module.provideSquareImageDetailActivityActionBarPM(resourceHelperProvider.get(), imageActionsProvider.get());
        // Turns a null from the module into a NullPointerException rather than returning it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SquareImageDetailActivityActionBarPM> create(
            PresentationModule module,
            Provider<ResourceHelper> resourceHelperProvider,
            Provider<ImageActions> imageActionsProvider) {
        return new SquareImageDetailActivityActionBarPMFactory(module, resourceHelperProvider, imageActionsProvider);
    }
}
