/*
 * Supplies a PopupWindow for audio editing by passing a view binder, an AudioEditPM and an int to
 * PresentationModule.provideAudioEditWindow. The constructor and create() only store the module
 * and the three providers. Each get() asks every provider for a new value, so any reuse of
 * instances comes from how the providers are bound.
 */
package com.melnenix.injection;

import android.widget.PopupWindow;

import com.melnenix.Control.pm.AudioEditPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.robobinding.InternalViewBinder;

public final class AudioEditPopupWindowFactory implements Factory<PopupWindow> {
  private final PresentationModule module;
  private final Provider<InternalViewBinder> viewBinderProvider;
  private final Provider<AudioEditPM> audioEditPMProvider;
  private final Provider<Integer> intValueProvider;

  public AudioEditPopupWindowFactory(PresentationModule module,
      Provider<InternalViewBinder> viewBinderProvider,
      Provider<AudioEditPM> audioEditPMProvider,
      Provider<Integer> intValueProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null argument is stored
    // and fails later, in get().
    assert module != null;
    this.module = module;
    assert viewBinderProvider != null;
    this.viewBinderProvider = viewBinderProvider;
    assert audioEditPMProvider != null;
    this.audioEditPMProvider = audioEditPMProvider;
    assert intValueProvider != null;
    this.intValueProvider = intValueProvider;
  }

  public static Factory<PopupWindow> create(PresentationModule module,
      Provider<InternalViewBinder> viewBinderProvider,
      Provider<AudioEditPM> audioEditPMProvider,
      Provider<Integer> intValueProvider) {  
    return new AudioEditPopupWindowFactory(module, viewBinderProvider, audioEditPMProvider, intValueProvider);
  }

  @Override
  public PopupWindow get() {  
    // intValueProvider.get() is unboxed with intValue(), so a provider that returns null throws
    // NullPointerException here, before the module method is called.
    PopupWindow result = module.provideAudioEditWindow(viewBinderProvider.get(), audioEditPMProvider.get(), intValueProvider.get().intValue());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
