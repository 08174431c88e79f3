/*
 * Dagger factory that assembles the SquareViewPagerActivityPM from five injected collaborators: a
 * MorePMSquare, a SquareImageSource, an integer PublishSubject, a SetRatingOperationBarPMSquare
 * and a SquareImageAudioAndDescriptionPM. provide() reads each provider and passes the values, in
 * that order, to PresentationModule.provideSquareViewPagerActivityPM, then rejects a null result.
 * get() forwards to provide(), so both entry points build the model the same way.
 */
package com.melnenix.injection;

import com.melnenix.Control.pm.MorePMSquare;
import com.melnenix.Control.pm.SetRatingOperationBarPMSquare;
import com.melnenix.Control.pm.SquareImageAudioAndDescriptionPM;
import com.melnenix.ui.pm.SquareViewPagerActivityPM;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SquareViewPagerActivityPMFactory implements Factory {
  private final PresentationModule module;
  private final Provider<MorePMSquare> morePMProvider;
  private final Provider<SquareImageSource> squareCatalogProvider;
  /**
   * PresentationModule.provideViewPagerTapSubject, served by IntegerSubjectFactory2, returns a
   * PublishSubject of integers of this same type.
   */
  private final Provider<rx.subjects.PublishSubject<Integer>> subjectProvider;
  private final Provider<SetRatingOperationBarPMSquare> ratingPMProvider;
  private final Provider<SquareImageAudioAndDescriptionPM> audioPMProvider;

  public SquareViewPagerActivityPMFactory(PresentationModule module, Provider<MorePMSquare> morePMProvider, Provider<SquareImageSource> squareCatalogProvider, Provider<rx.subjects.PublishSubject<Integer>> subjectProvider, Provider<SetRatingOperationBarPMSquare> ratingPMProvider, Provider<SquareImageAudioAndDescriptionPM> audioPMProvider) {  
    assert module != null;
    this.module = module;
    assert morePMProvider != null;
    this.morePMProvider = morePMProvider;
    assert squareCatalogProvider != null;
    this.squareCatalogProvider = squareCatalogProvider;
    assert subjectProvider != null;
    this.subjectProvider = subjectProvider;
    assert ratingPMProvider != null;
    this.ratingPMProvider = ratingPMProvider;
    assert audioPMProvider != null;
    this.audioPMProvider = audioPMProvider;
  }

  public SquareViewPagerActivityPM provide() {    
    // Every call reads all five providers before the module method runs. An unscoped provider
    // therefore creates fresh sub-models each time, and an exception from any one of them stops
    // the whole construction.
    SquareViewPagerActivityPM result = module.provideSquareViewPagerActivityPM(morePMProvider.get(), squareCatalogProvider.get(), subjectProvider.get(), ratingPMProvider.get(), audioPMProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SquareViewPagerActivityPM> create(PresentationModule module, Provider<MorePMSquare> morePMProvider, Provider<SquareImageSource> squareCatalogProvider, Provider<rx.subjects.PublishSubject<Integer>> subjectProvider, Provider<SetRatingOperationBarPMSquare> ratingPMProvider, Provider<SquareImageAudioAndDescriptionPM> audioPMProvider) {    
    return new SquareViewPagerActivityPMFactory(module, morePMProvider, squareCatalogProvider, subjectProvider, ratingPMProvider, audioPMProvider);
  }

  @Override
  public Object get() {    
    return provide();
  }
}
