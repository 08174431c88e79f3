/*
 * Supplies a PopupWindow from PresentationModule.provideMoreWindow, passing an InternalViewBinder,
 * a MorePM and an Integer that are each fetched from a provider on every get(). The module's
 * result must be non-null, otherwise get() throws NullPointerException.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

/**
 * This is one of several PopupWindow factories. It differs from the others only in calling
 * provideMoreWindow with a MorePM.
 */
public final class MorePMPopupWindowFactory implements Factory<PopupWindow> {
  private final PresentationModule module;
  private final Provider<InternalViewBinder> viewBinder;
  private final Provider<com.melnenix.Control.pm.MorePM> morePM;
  private final Provider<Integer> windowStyle;

  public MorePMPopupWindowFactory(
      PresentationModule module,
      Provider<InternalViewBinder> viewBinder,
      Provider<com.melnenix.Control.pm.MorePM> morePM,
      Provider<Integer> windowStyle) {  
    assert module != null;
    this.module = module;
    assert viewBinder != null;
    this.viewBinder = viewBinder;
    assert morePM != null;
    this.morePM = morePM;
    assert windowStyle != null;
    this.windowStyle = windowStyle;
  }

  @Override
  public PopupWindow get() {  
    // A MorePM is fetched from morePM on each call, so the window is paired with whatever MorePM
    // that provider yields at that moment.
    PopupWindow result = module.provideMoreWindow(viewBinder.get(), morePM.get(), windowStyle.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PopupWindow> create(
      PresentationModule module,
      Provider<InternalViewBinder> viewBinder,
      Provider<com.melnenix.Control.pm.MorePM> morePM,
      Provider<Integer> windowStyle) {  
    return new MorePMPopupWindowFactory(module, viewBinder, morePM, windowStyle);
  }
}
