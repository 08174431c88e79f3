/*
 * Supplies a MyPhotoViewerActivityPM by fetching a SetRatingOperationBarPM from its provider and
 * passing it to PresentationModule.provideMyPhotoViewerActivityPM. A null result is rejected with
 * NullPointerException.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.SetRatingOperationBarPM;

import dagger.internal.Factory;

import javax.inject.Provider;

import uk.co.senab.photup.pm.MyPhotoViewerActivityPM;

public final class MyPhotoViewerActivityPMFactory
    implements Factory<MyPhotoViewerActivityPM> {
  private final PresentationModule module;
  private final Provider<SetRatingOperationBarPM> setRatingPM;

  public MyPhotoViewerActivityPMFactory(
      PresentationModule module,
      Provider<SetRatingOperationBarPM> setRatingPM) {  
    assert module != null;
    this.module = module;
    assert setRatingPM != null;
    this.setRatingPM = setRatingPM;
  }

  @Override
  public MyPhotoViewerActivityPM get() {  
    // The SetRatingOperationBarPM is resolved first on each call, so any work its provider does to
    // build that model happens before the module method runs.
    MyPhotoViewerActivityPM result = module.provideMyPhotoViewerActivityPM(setRatingPM.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MyPhotoViewerActivityPM> create(
      PresentationModule module,
      Provider<SetRatingOperationBarPM> setRatingPM) {  
    return new MyPhotoViewerActivityPMFactory(module, setRatingPM);
  }
}
