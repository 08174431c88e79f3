/*
 * Fills six fields of a LocalAlbumGridActivity from five providers, after the AbstractActivity
 * injector has filled the inherited ones. create passes its arguments to the constructor, which
 * stores them. injectMembers asks each provider for one value per field. The emptyPM provider is
 * asked twice per call, once for emptyPm and once for gridPm; whether both fields get one shared
 * instance depends on how EmptyPM is bound.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.CursorProvider;
import com.melnenix.injection.ImageActions;
import com.melnenix.ui.pm.EmptyPM;
import com.melnenix.ui.pm.LocalAlbumGridActivityActionBarPM;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.senab.photup.adapter.PhotoGridAdapter;

public final class LocalAlbumGridActivityMembersInjector implements MembersInjector<LocalAlbumGridActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Supplies the PhotoGridAdapter stored in the activity's cursorAdapter field.
   */
  private final Provider<PhotoGridAdapter> albumProvider;
  private final Provider<EmptyPM> emptyPM;
  private final Provider<LocalAlbumGridActivityActionBarPM> actionBarPM;
  /**
   * Supplies the CursorProvider stored in the activity's cursorProvider field.
   */
  private final Provider<CursorProvider> dataProvider;
  /**
   * Supplies the ImageActions stored in the activity's uploadController field.
   */
  private final Provider<ImageActions> imageProvider;

  public LocalAlbumGridActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<PhotoGridAdapter> albumProvider,
      Provider<EmptyPM> emptyPM,
      Provider<LocalAlbumGridActivityActionBarPM> actionBarPM,
      Provider<CursorProvider> dataProvider,
      Provider<ImageActions> imageProvider) {
    // These asserts only check for null when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert albumProvider != null;
    this.albumProvider = albumProvider;
    assert emptyPM != null;
    this.emptyPM = emptyPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
  }

  public static MembersInjector<LocalAlbumGridActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<PhotoGridAdapter> albumProvider,
      Provider<EmptyPM> emptyPM,
      Provider<LocalAlbumGridActivityActionBarPM> actionBarPM,
      Provider<CursorProvider> dataProvider,
      Provider<ImageActions> imageProvider) {
    return new LocalAlbumGridActivityMembersInjector(superInjector, albumProvider, emptyPM, actionBarPM, dataProvider, imageProvider);
  }

  @Override
  public void injectMembers(LocalAlbumGridActivity activity) {
    // A null target throws before the base injector or any provider runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the six fields below in order.
    superInjector.injectMembers(activity);
    activity.cursorAdapter = albumProvider.get();
    activity.emptyPm = emptyPM.get();
    activity.actionBarPm = actionBarPM.get();
    // A second get on the same EmptyPM provider.
    activity.gridPm = emptyPM.get();
    activity.cursorProvider = dataProvider.get();
    activity.uploadController = imageProvider.get();
  }
}
