package com.melnenix.injection;

import android.content.Context;

import com.melnenix.adapter.AlbumHost;
import com.melnenix.entity.ImageInfoExt;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class AlbumHostFactory implements Factory<AlbumHost> {
  private final PresentationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<List<ImageInfoExt>> imageListProvider;

  public AlbumHostFactory(PresentationModule module, Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imageListProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert imageListProvider != null;
    this.imageListProvider = imageListProvider;
  }

  @Override
  public AlbumHost get() {
    AlbumHost provided = module.provideImageInfoListAdapter(contextProvider.get(), imageListProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlbumHost> create(PresentationModule module, Provider<Context> contextProvider,
      Provider<List<ImageInfoExt>> imageListProvider) {
    return new AlbumHostFactory(module, contextProvider, imageListProvider);
  }
}
