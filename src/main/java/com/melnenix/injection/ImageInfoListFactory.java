/*
 * Produces the List<ImageInfoExt> that ControlModule2.provideImageList derives from the current
 * ControlSession, fetching the session on every get() and refusing a null list with a
 * NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ImageInfoListFactory implements Factory<List<ImageInfoExt>> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlHostProvider;

  public ImageInfoListFactory(
      ControlModule2 module, Provider<ControlSession> controlHostProvider) {
    // Checked only when assertions are on.
    assert module != null;
    this.module = module;
    assert controlHostProvider != null;
    this.controlHostProvider = controlHostProvider;
  }

  @Override public List<ImageInfoExt> get() {
    // An empty list is a valid result and passes through unchanged; only a null list is rejected
    // below.
    List<ImageInfoExt> result =
        module.provideImageList(controlHostProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<List<ImageInfoExt>> create(
      ControlModule2 module, Provider<ControlSession> controlHostProvider) {
    return new ImageInfoListFactory(module, controlHostProvider);
  }
}
