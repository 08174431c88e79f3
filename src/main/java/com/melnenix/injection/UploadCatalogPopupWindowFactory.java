/*
 * Dagger factory for the upload catalog PopupWindow. provide() reads a RoboBinding
 * InternalViewBinder, the popup's presentation model and an Integer layout resource id from their
 * providers, and PresentationModule.provideUploadCatalogWindow combines them into the window. A
 * null window throws; get() forwards to provide().
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class UploadCatalogPopupWindowFactory implements Factory {
  private final PresentationModule module;
  private final Provider<InternalViewBinder> viewBinderProvider;
  private final Provider<UploadCatalogPopupWindowPrensentationModel> presentationModelProvider;
  /**
   * An Integer provider supplies the layout resource id, so the choice of layout belongs to that
   * binding and not to this class.
   */
  private final Provider<Integer> layoutResIdProvider;

  public UploadCatalogPopupWindowFactory(PresentationModule module, Provider<InternalViewBinder> viewBinderProvider, Provider<UploadCatalogPopupWindowPrensentationModel> presentationModelProvider, Provider<Integer> layoutResIdProvider) {  
    assert module != null;
    this.module = module;
    assert viewBinderProvider != null;
    this.viewBinderProvider = viewBinderProvider;
    assert presentationModelProvider != null;
    this.presentationModelProvider = presentationModelProvider;
    assert layoutResIdProvider != null;
    this.layoutResIdProvider = layoutResIdProvider;
  }

  public PopupWindow provide() {    
    // The three providers are read in order (binder, model, layout id) on each call, so each
    // window gets whatever the providers return at that moment.
    PopupWindow result = module.provideUploadCatalogWindow(viewBinderProvider.get(), presentationModelProvider.get(), layoutResIdProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PopupWindow> create(PresentationModule module, Provider<InternalViewBinder> viewBinderProvider, Provider<UploadCatalogPopupWindowPrensentationModel> presentationModelProvider, Provider<Integer> layoutResIdProvider) {    
    return new UploadCatalogPopupWindowFactory(module, viewBinderProvider, presentationModelProvider, layoutResIdProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
