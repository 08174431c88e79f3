/*
 * Supplies a PopupWindow by passing an InternalViewBinder, a MorePMSquare and an Integer, each
 * fetched from a provider on every get(), to PresentationModule.provideMoreWindowSquare. A null
 * window from the module results in NullPointerException.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

/**
 * This is the PopupWindow factory that calls provideMoreWindowSquare. The similar factories call
 * provideMoreWindow or provideMoreWindowForGroup instead.
 */
public final class MorePMSquarePopupWindowFactory implements Factory<PopupWindow> {
  private final PresentationModule module;
  private final Provider<InternalViewBinder> viewBinder;
  private final Provider<com.melnenix.Control.pm.MorePMSquare> morePMSquare;
  private final Provider<Integer> windowStyle;

  public MorePMSquarePopupWindowFactory(
      PresentationModule module,
      Provider<InternalViewBinder> viewBinder,
      Provider<com.melnenix.Control.pm.MorePMSquare> morePMSquare,
      Provider<Integer> windowStyle) {  
    assert module != null;
    this.module = module;
    assert viewBinder != null;
    this.viewBinder = viewBinder;
    assert morePMSquare != null;
    this.morePMSquare = morePMSquare;
    assert windowStyle != null;
    this.windowStyle = windowStyle;
  }

  @Override
  public PopupWindow get() {  
    // The MorePMSquare is resolved through its provider on each call, so every window gets
    // whatever model that provider returns at that point.
    PopupWindow result = module.provideMoreWindowSquare(viewBinder.get(), morePMSquare.get(), windowStyle.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PopupWindow> create(
      PresentationModule module,
      Provider<InternalViewBinder> viewBinder,
      Provider<com.melnenix.Control.pm.MorePMSquare> morePMSquare,
      Provider<Integer> windowStyle) {  
    return new MorePMSquarePopupWindowFactory(module, viewBinder, morePMSquare, windowStyle);
  }
}
