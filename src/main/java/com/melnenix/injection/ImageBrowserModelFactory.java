/*
 * Creates the ControlCellPagerAdapter for the image pages by combining the control session, the
 * streams, an Android Context and the ImageInfoExt list with a ControlAttribute subject and a
 * Boolean subject. get() fetches all six inputs from their providers and hands them to
 * ControlModule2.provideImageLoader, so the adapter sees whatever list the list provider yields at
 * that moment.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.adapter.ControlCellPagerAdapter;
import com.melnenix.entity.ImageInfoExt;

import rx.subjects.BehaviorSubject;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

/**
 * Yields a ControlCellPagerAdapter, built by provideImageLoader from the session, streams, a
 * Context, the image list and two BehaviorSubject values.
 */
public final class ImageBrowserModelFactory implements Factory<ControlCellPagerAdapter> {
  private final ControlModule2 module;
  private final Provider<ControlSession> controlHostProvider;
  private final Provider<ControlStreams> controlStreamsProvider;
  /**
   * The Context comes from a provider, so the adapter gets whichever Context that binding resolves
   * to on each get().
   */
  private final Provider<Context> contextProvider;
  /**
   * ImageInfoListFactory is a Factory of this same List<ImageInfoExt> type; it builds the list
   * from a ControlSession.
   */
  private final Provider<List<ImageInfoExt>> imagesProvider;
  private final Provider<BehaviorSubject<ControlAttribute>> cellViewVisibleObservableProvider;
  private final Provider<BehaviorSubject<Boolean>> bigImageSelectedProvider;

  public ImageBrowserModelFactory(
      ControlModule2 module,
      Provider<ControlSession> controlHostProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imagesProvider,
      Provider<BehaviorSubject<ControlAttribute>> cellViewVisibleObservableProvider,
      Provider<BehaviorSubject<Boolean>> bigImageSelectedProvider) {
    // These constructor checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert controlHostProvider != null;
    this.controlHostProvider = controlHostProvider;
    assert controlStreamsProvider != null;
    this.controlStreamsProvider = controlStreamsProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imagesProvider != null;
    this.imagesProvider = imagesProvider;
    assert cellViewVisibleObservableProvider != null;
    this.cellViewVisibleObservableProvider = cellViewVisibleObservableProvider;
    assert bigImageSelectedProvider != null;
    this.bigImageSelectedProvider = bigImageSelectedProvider;
  }

  @Override public ControlCellPagerAdapter get() {
    // The six providers are called in parameter order before provideImageLoader runs, and an
    // exception from any of them stops the rest.
    ControlCellPagerAdapter result =
        module.provideImageLoader(
            controlHostProvider.get(),
            controlStreamsProvider.get(),
            contextProvider.get(),
            imagesProvider.get(),
            cellViewVisibleObservableProvider.get(),
            bigImageSelectedProvider.get());
    // A null adapter is never returned; it becomes a NullPointerException with the fixed message
    // below.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ControlCellPagerAdapter> create(
      ControlModule2 module,
      Provider<ControlSession> controlHostProvider,
      Provider<ControlStreams> controlStreamsProvider,
      Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imagesProvider,
      Provider<BehaviorSubject<ControlAttribute>> cellViewVisibleObservableProvider,
      Provider<BehaviorSubject<Boolean>> bigImageSelectedProvider) {
    return new ImageBrowserModelFactory(
        module,
        controlHostProvider,
        controlStreamsProvider,
        contextProvider,
        imagesProvider,
        cellViewVisibleObservableProvider,
        bigImageSelectedProvider);
  }
}
