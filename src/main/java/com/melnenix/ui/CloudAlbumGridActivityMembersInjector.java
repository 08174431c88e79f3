/*
 * Fills five fields of a CloudAlbumGridActivity after the AbstractActivity injector has filled the
 * inherited ones. create passes its six arguments unchanged to the constructor, which stores them.
 * injectMembers asks each provider once per call and assigns the result to the matching activity
 * field, in declaration order.
 */
package com.melnenix.ui;

import com.melnenix.adapter.AlbumHost;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ImageActions;
import com.melnenix.ui.pm.CloudAlbumGridActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumSelecActivityPM;
import com.melnenix.ui.pm.EmptyPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudAlbumGridActivityMembersInjector implements MembersInjector<CloudAlbumGridActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Its AlbumHost value is stored in the activity's adapter field.
   */
  private final Provider<AlbumHost> gridActivityProvider;
  /**
   * Its value goes to the activity's selectPM field.
   */
  private final Provider<CloudAlbumSelecActivityPM> selectPM;
  private final Provider<CloudAlbumGridActivityActionBarPM> actionBarPM;
  private final Provider<EmptyPM> emptyPM;
  /**
   * Its ImageActions value is stored in the activity's itemPresenter field.
   */
  private final Provider<ImageActions> dataProvider;

  public CloudAlbumGridActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<AlbumHost> gridActivityProvider,
      Provider<CloudAlbumSelecActivityPM> selectPM,
      Provider<CloudAlbumGridActivityActionBarPM> actionBarPM,
      Provider<EmptyPM> emptyPM,
      Provider<ImageActions> dataProvider) {
    // Assertions only run when enabled, so in a normal run these null checks are skipped and the
    // arguments are stored as given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert gridActivityProvider != null;
    this.gridActivityProvider = gridActivityProvider;
    assert selectPM != null;
    this.selectPM = selectPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
    assert emptyPM != null;
    this.emptyPM = emptyPM;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<CloudAlbumGridActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<AlbumHost> gridActivityProvider,
      Provider<CloudAlbumSelecActivityPM> selectPM,
      Provider<CloudAlbumGridActivityActionBarPM> actionBarPM,
      Provider<EmptyPM> emptyPM,
      Provider<ImageActions> dataProvider) {
    return new CloudAlbumGridActivityMembersInjector(superInjector, gridActivityProvider, selectPM, actionBarPM, emptyPM, dataProvider);
  }

  @Override
  public void injectMembers(CloudAlbumGridActivity activity) {
    // A null target fails at once with a NullPointerException, before the base injector or any
    // provider is called.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first, so inherited members are in place before the
    // grid-specific fields are set.
    superInjector.injectMembers(activity);
    activity.adapter = gridActivityProvider.get();
    activity.selectPM = selectPM.get();
    activity.actionBarPM = actionBarPM.get();
    activity.emptyPM = emptyPM.get();
    activity.itemPresenter = dataProvider.get();
  }
}
