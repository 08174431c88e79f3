/*
 * Fills three fields of a GroupActivity after the AbstractActivity injector has filled the
 * inherited ones. create forwards its four arguments to the constructor, which stores them.
 * injectMembers asks each provider once per call and stores the result in the matching field.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.fregment.pm.SquareUploadSelectPM;
import com.melnenix.injection.AppNavigator;
import com.melnenix.injection.SquarePopup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupActivityMembersInjector implements MembersInjector<GroupActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Supplies the SquarePopup stored in the activity's sharePopupMenu field.
   */
  private final Provider<SquarePopup> groupProvider;
  /**
   * Supplies the AppNavigator stored in the activity's imageUploader field.
   */
  private final Provider<AppNavigator> dataProvider;
  /**
   * Supplies the SquareUploadSelectPM stored in the activity's uploadSelectPM field.
   */
  private final Provider<SquareUploadSelectPM> selectPM;

  public GroupActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquarePopup> groupProvider,
      Provider<AppNavigator> dataProvider,
      Provider<SquareUploadSelectPM> selectPM) {
    // These null checks only run when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert groupProvider != null;
    this.groupProvider = groupProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert selectPM != null;
    this.selectPM = selectPM;
  }

  public static MembersInjector<GroupActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquarePopup> groupProvider,
      Provider<AppNavigator> dataProvider,
      Provider<SquareUploadSelectPM> selectPM) {
    return new GroupActivityMembersInjector(superInjector, groupProvider, dataProvider, selectPM);
  }

  @Override
  public void injectMembers(GroupActivity activity) {
    // A null target throws before the base injector or any provider is used.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled before this class's three.
    superInjector.injectMembers(activity);
    activity.sharePopupMenu = groupProvider.get();
    activity.imageUploader = dataProvider.get();
    activity.uploadSelectPM = selectPM.get();
  }
}
