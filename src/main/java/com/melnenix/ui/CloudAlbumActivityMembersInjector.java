/*
 * Fills the injectable fields of a CloudAlbumActivity from a base-class injector and four
 * providers. create and the constructor only store these five arguments. injectMembers first lets
 * the AbstractFragmentActivity injector fill the inherited fields, then asks each provider once
 * and assigns the result to one activity field. No value is kept between calls, so every injection
 * calls each provider's get again.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractFragmentActivity;
import com.melnenix.injection.AppNavigator;
import com.melnenix.ui.pm.CloudAlbumActivityActionBarPM;
import com.melnenix.ui.pm.CloudAlbumActivityPM;
import com.melnenix.ui.pm.UploadCatalogPopupWindowPrensentationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudAlbumActivityMembersInjector implements MembersInjector<CloudAlbumActivity> {
  private final MembersInjector<AbstractFragmentActivity> superInjector;
  private final Provider<CloudAlbumActivityPM> cloudAlbumPM;
  private final Provider<CloudAlbumActivityActionBarPM> actionBarPM;
  /**
   * Supplies the value stored in the activity's uploadCatalogPM field, with the type name spelled
   * exactly as shown.
   */
  private final Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPM;
  /**
   * Supplies the AppNavigator that ends up in the activity's field named dependency.
   */
  private final Provider<AppNavigator> dataProvider;

  public CloudAlbumActivityMembersInjector(
      MembersInjector<AbstractFragmentActivity> superInjector,
      Provider<CloudAlbumActivityPM> cloudAlbumPM,
      Provider<CloudAlbumActivityActionBarPM> actionBarPM,
      Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPM,
      Provider<AppNavigator> dataProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without any check.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert cloudAlbumPM != null;
    this.cloudAlbumPM = cloudAlbumPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
    assert uploadCatalogPM != null;
    this.uploadCatalogPM = uploadCatalogPM;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<CloudAlbumActivity> create(
      MembersInjector<AbstractFragmentActivity> superInjector,
      Provider<CloudAlbumActivityPM> cloudAlbumPM,
      Provider<CloudAlbumActivityActionBarPM> actionBarPM,
      Provider<UploadCatalogPopupWindowPrensentationModel> uploadCatalogPM,
      Provider<AppNavigator> dataProvider) {
    return new CloudAlbumActivityMembersInjector(superInjector, cloudAlbumPM, actionBarPM, uploadCatalogPM, dataProvider);
  }

  @Override
  public void injectMembers(CloudAlbumActivity activity) {
    // A null target is rejected with a NullPointerException before the base injector or any
    // provider runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the four assignments below come after anything the
    // AbstractFragmentActivity injector sets.
    superInjector.injectMembers(activity);
    activity.presentationModel = cloudAlbumPM.get();
    activity.actionBarPM = actionBarPM.get();
    activity.uploadCatalogPM = uploadCatalogPM.get();
    activity.dependency = dataProvider.get();
  }
}
