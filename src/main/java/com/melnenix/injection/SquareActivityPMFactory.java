/*
 * Assembles a SquareActivityPM from the action bar, upload-select, catalog and grid view
 * presentation models plus a popup helper, passing them to
 * PresentationModule.provideSquareActivityPM. The action bar, catalog and grid view PMs each have
 * a factory of their own in this package. When those factories are the providers wired in, one
 * get() here builds everything beneath them: repositories, popup windows and subjects. The class
 * stores only the module and the providers.
 */
package com.melnenix.injection;

import com.melnenix.fregment.pm.SquareActionBarPM;
import com.melnenix.fregment.pm.SquareActivityPM;
import com.melnenix.fregment.pm.SquareCatalogPM;
import com.melnenix.fregment.pm.SquareGridViewPM;
import com.melnenix.fregment.pm.SquareUploadSelectPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareActivityPMFactory implements Factory<SquareActivityPM> {
    private final PresentationModule module;
    private final Provider<SquareActionBarPM> squareActionBarPMProvider;
    private final Provider<SquareUploadSelectPM> squareUploadSelectPMProvider;
    private final Provider<PopupHelper> popupHelperProvider;
    private final Provider<SquareCatalogPM> squareCatalogPMProvider;
    private final Provider<SquareGridViewPM> squareGridViewPMProvider;

    public SquareActivityPMFactory(
            PresentationModule module,
            Provider<SquareActionBarPM> squareActionBarPMProvider,
            Provider<SquareUploadSelectPM> squareUploadSelectPMProvider,
            Provider<PopupHelper> popupHelperProvider,
            Provider<SquareCatalogPM> squareCatalogPMProvider,
            Provider<SquareGridViewPM> squareGridViewPMProvider) {
        // Like the other asserts here, these checks run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert squareActionBarPMProvider != null;
        this.squareActionBarPMProvider = squareActionBarPMProvider;
        assert squareUploadSelectPMProvider != null;
        this.squareUploadSelectPMProvider = squareUploadSelectPMProvider;
        assert popupHelperProvider != null;
        this.popupHelperProvider = popupHelperProvider;
        assert squareCatalogPMProvider != null;
        this.squareCatalogPMProvider = squareCatalogPMProvider;
        assert squareGridViewPMProvider != null;
        this.squareGridViewPMProvider = squareGridViewPMProvider;
    }

    @Override
    public SquareActivityPM get() {
        // The providers are resolved left to right before provideSquareActivityPM is called. A
        // provider that throws stops the build at that point.
        SquareActivityPM provided = module.provideSquareActivityPM(squareActionBarPMProvider.get(), squareUploadSelectPMProvider.get(), popupHelperProvider.get(), squareCatalogPMProvider.get(), squareGridViewPMProvider.get(), squareUploadSelectPMProvider.get());
        // Stops a null SquareActivityPM from the module so callers get an exception instead.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static counterpart of the constructor, returned as the Factory interface.
     */
    public static Factory<SquareActivityPM> create(
            PresentationModule module,
            Provider<SquareActionBarPM> squareActionBarPMProvider,
            Provider<SquareUploadSelectPM> squareUploadSelectPMProvider,
            Provider<PopupHelper> popupHelperProvider,
            Provider<SquareCatalogPM> squareCatalogPMProvider,
            Provider<SquareGridViewPM> squareGridViewPMProvider) {
        return new SquareActivityPMFactory(module, squareActionBarPMProvider, squareUploadSelectPMProvider, popupHelperProvider, squareCatalogPMProvider, squareGridViewPMProvider);
    }
}
