/*
 * Supplies a PopupWindow for description editing. get() fetches an InternalViewBinder, a
 * DescriptionEditPM and an Integer, unboxes the Integer to int and passes all three to
 * provideDescriptionEditWindow. It has the same shape as AudioEditPopupWindowFactory with the
 * model type and module method swapped. Both produce PopupWindow, so the result type alone does
 * not show which window a caller gets.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.Control.pm.DescriptionEditPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class DescriptionEditPopupWindowFactory implements Factory<PopupWindow> {
  private final PresentationModule module;
  private final Provider<InternalViewBinder> viewBinderProvider;
  private final Provider<DescriptionEditPM> descriptionEditPMProvider;
  private final Provider<Integer> intValueProvider;

  public DescriptionEditPopupWindowFactory(PresentationModule module,
      Provider<InternalViewBinder> viewBinderProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<Integer> intValueProvider) {  
    assert module != null;
    this.module = module;
    assert viewBinderProvider != null;
    this.viewBinderProvider = viewBinderProvider;
    assert descriptionEditPMProvider != null;
    this.descriptionEditPMProvider = descriptionEditPMProvider;
    assert intValueProvider != null;
    this.intValueProvider = intValueProvider;
  }

  public static Factory<PopupWindow> create(PresentationModule module,
      Provider<InternalViewBinder> viewBinderProvider,
      Provider<DescriptionEditPM> descriptionEditPMProvider,
      Provider<Integer> intValueProvider) {  
    return new DescriptionEditPopupWindowFactory(module, viewBinderProvider, descriptionEditPMProvider, intValueProvider);
  }

  @Override
  public PopupWindow get() {  
    // Unboxing with intValue() throws NullPointerException if intValueProvider yields null, before
    // any window is built. A null window from the module is rejected on the next line.
    PopupWindow result = module.provideDescriptionEditWindow(viewBinderProvider.get(), descriptionEditPMProvider.get(), intValueProvider.get().intValue());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
