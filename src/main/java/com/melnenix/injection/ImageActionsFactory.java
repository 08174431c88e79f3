/*
 * Builds ImageActions by calling its no-argument constructor and then passing the new object to
 * the members injector, so every @Inject field is set before the object is returned. Each get()
 * call makes a new instance.
 */
package com.melnenix.injection;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ImageActionsFactory implements Factory<ImageActions> {
  private final MembersInjector<ImageActions> imageActionsMembersInjector;

  public ImageActionsFactory(MembersInjector<ImageActions> imageActionsMembersInjector) {
    // The assert only checks when assertions are enabled. Otherwise a null injector passes here
    // and fails later in newInstance.
    assert imageActionsMembersInjector != null;
    this.imageActionsMembersInjector = imageActionsMembersInjector;
  }

  public static Factory<ImageActions> create(MembersInjector<ImageActions> imageActionsMembersInjector) {
    return new ImageActionsFactory(imageActionsMembersInjector);
  }

  public ImageActions newInstance() {
    ImageActions view = new ImageActions();
    imageActionsMembersInjector.injectMembers(view);
    return view;
  }

  @Override public ImageActions get() {
    return newInstance();
  }
}
