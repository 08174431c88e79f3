/*
 * Dagger factory that assembles a SquareImageController. It holds ten dependency providers next to
 * the module and draws one value from each per get(). Those values are passed in a fixed order to
 * the module's provideSquareImageController, and a null result is rejected. The providers are two
 * PublishSubjects, two BehaviorSubjects, the sorted image data set, the API, a Taggable, the
 * config, a ToastHelper and a ResourceHelper.
 */
package com.melnenix.injection;

import com.melnenix.data2.AppConfig;
import com.melnenix.data2.SortedSquareImageDataSet;
import com.melnenix.data2.SquareApi;
import com.melnenix.data2.SquareImageController;
import com.melnenix.data2.Taggable;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.entity.SquareImage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageListPresenterFactory implements Factory<SquareImageController> {
  private final AppModule module;
  /**
   * PublishSubjects deliver only items emitted after a subscriber joins.
   */
  private final Provider<rx.subjects.PublishSubject<SquareImage>> imageRelayProvider;
  private final Provider<rx.subjects.PublishSubject<ImageInfoExt>> infoSinkProvider;
  /**
   * BehaviorSubjects replay their latest value to each new subscriber, unlike the two
   * PublishSubjects above.
   */
  private final Provider<rx.subjects.BehaviorSubject<SquareImage>> pageRelayProvider;
  private final Provider<rx.subjects.BehaviorSubject<Integer>> indexRelayProvider;
  private final Provider<SortedSquareImageDataSet> dataSetProvider;
  private final Provider<SquareApi> apiProvider;
  private final Provider<Taggable> repositoryProvider;
  private final Provider<AppConfig> configProvider;
  private final Provider<ToastHelper> helperProvider;
  private final Provider<ResourceHelper> resourcesProvider;
  
  /**
   * Every provider must be non-null; the asserts check this only when assertions are enabled.
   */
  public ImageListPresenterFactory(AppModule module, Provider<rx.subjects.PublishSubject<SquareImage>> imageRelayProvider, Provider<rx.subjects.PublishSubject<ImageInfoExt>> infoSinkProvider, Provider<rx.subjects.BehaviorSubject<SquareImage>> pageRelayProvider, Provider<rx.subjects.BehaviorSubject<Integer>> indexRelayProvider, Provider<SortedSquareImageDataSet> dataSetProvider, Provider<SquareApi> apiProvider, Provider<Taggable> repositoryProvider, Provider<AppConfig> configProvider, Provider<ToastHelper> helperProvider, Provider<ResourceHelper> resourcesProvider) {  
    assert module != null;
    this.module = module;
    assert imageRelayProvider != null;
    this.imageRelayProvider = imageRelayProvider;
    assert infoSinkProvider != null;
    this.infoSinkProvider = infoSinkProvider;
    assert pageRelayProvider != null;
    this.pageRelayProvider = pageRelayProvider;
    assert indexRelayProvider != null;
    this.indexRelayProvider = indexRelayProvider;
    assert dataSetProvider != null;
    this.dataSetProvider = dataSetProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SquareImageController get() {  
    // All ten providers are queried again on each call, so every unscoped dependency can be a new
    // instance per controller. The argument order must match the module method's parameter list.
    SquareImageController provided = module.provideSquareImageController(imageRelayProvider.get(), infoSinkProvider.get(), pageRelayProvider.get(), indexRelayProvider.get(), dataSetProvider.get(), apiProvider.get(), repositoryProvider.get(), configProvider.get(), helperProvider.get(), resourcesProvider.get());
    // A null controller becomes an immediate NullPointerException rather than being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SquareImageController> create(AppModule module, Provider<rx.subjects.PublishSubject<SquareImage>> imageRelayProvider, Provider<rx.subjects.PublishSubject<ImageInfoExt>> infoSinkProvider, Provider<rx.subjects.BehaviorSubject<SquareImage>> pageRelayProvider, Provider<rx.subjects.BehaviorSubject<Integer>> indexRelayProvider, Provider<SortedSquareImageDataSet> dataSetProvider, Provider<SquareApi> apiProvider, Provider<Taggable> repositoryProvider, Provider<AppConfig> configProvider, Provider<ToastHelper> helperProvider, Provider<ResourceHelper> resourcesProvider) {  
    // Static entry point that gives the same result as calling the constructor with these
    // arguments.
    return new ImageListPresenterFactory(module, imageRelayProvider, infoSinkProvider, pageRelayProvider, indexRelayProvider, dataSetProvider, apiProvider, repositoryProvider, configProvider, helperProvider, resourcesProvider);
  }
}
