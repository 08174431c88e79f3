/*
 * Builds an ImagePagerAdapter from an Android Context, a List<ImageInfoExt>, a BehaviorSubject of
 * that list, a BehaviorSubject<ControlAttribute> and a BehaviorSubject<Boolean>, through
 * provideImageInfoAdapter. The list and the list subject come through their own providers, so
 * ImageInfoListFactory2 and ImageInfoListObservableFactory may supply them, depending on the
 * binding. get() resolves all five providers each time and throws NullPointerException if the
 * module returns null.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.adapter.ImagePagerAdapter;
import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import rx.subjects.BehaviorSubject;

public final class ImageListModelFactory implements Factory<ImagePagerAdapter> {
  private final PresentationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<List<ImageInfoExt>> imageInfoListProvider;
  private final Provider<BehaviorSubject<List<ImageInfoExt>>> imageInfoListObservableProvider;
  /**
   * Each of the three subject providers has a different element type, so a swapped argument in
   * get() would fail to compile rather than wire the wrong stream.
   */
  private final Provider<BehaviorSubject<ControlAttribute>> imageSelectionListenerObservableProvider;
  /**
   * The BehaviorSubject<Boolean> type is also requested by CloudAlbumActionBarPMFactory and
   * LocalAlbumActionBarPMFactory. Whether this adapter and those action bars share one flag
   * depends on the binding.
   */
  private final Provider<BehaviorSubject<Boolean>> booleanObservableProvider;

  public ImageListModelFactory(PresentationModule module,
      Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imageInfoListProvider,
      Provider<BehaviorSubject<List<ImageInfoExt>>> imageInfoListObservableProvider,
      Provider<BehaviorSubject<ControlAttribute>> imageSelectionListenerObservableProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageInfoListProvider != null;
    this.imageInfoListProvider = imageInfoListProvider;
    assert imageInfoListObservableProvider != null;
    this.imageInfoListObservableProvider = imageInfoListObservableProvider;
    assert imageSelectionListenerObservableProvider != null;
    this.imageSelectionListenerObservableProvider = imageSelectionListenerObservableProvider;
    assert booleanObservableProvider != null;
    this.booleanObservableProvider = booleanObservableProvider;
  }

  public static Factory<ImagePagerAdapter> create(PresentationModule module,
      Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imageInfoListProvider,
      Provider<BehaviorSubject<List<ImageInfoExt>>> imageInfoListObservableProvider,
      Provider<BehaviorSubject<ControlAttribute>> imageSelectionListenerObservableProvider,
      Provider<BehaviorSubject<Boolean>> booleanObservableProvider) {  
    return new ImageListModelFactory(module, contextProvider, imageInfoListProvider, imageInfoListObservableProvider, imageSelectionListenerObservableProvider, booleanObservableProvider);
  }

  @Override
  public ImagePagerAdapter get() {  
    // The providers are called left to right, Context first, and the order matches
    // provideImageInfoAdapter's parameters. An exception from any provider stops get() before the
    // adapter is created.
    ImagePagerAdapter result = module.provideImageInfoAdapter(contextProvider.get(), imageInfoListProvider.get(), imageInfoListObservableProvider.get(), imageSelectionListenerObservableProvider.get(), booleanObservableProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
