/*
 * Fills two fields of a SquareImageDetailActivity after the AbstractActivity injector has filled
 * the inherited ones. create forwards its three arguments to the constructor, which stores them.
 * injectMembers asks each provider once per call and assigns the results in order.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.ui.pm.SquareImageDetailActivityActionBarPM;
import com.melnenix.ui.pm.SquareImageDetailActivityPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareImageDetailActivityMembersInjector implements MembersInjector<SquareImageDetailActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Supplies the SquareImageDetailActivityPM stored in the activity's squareImageDetailPM field.
   */
  private final Provider<SquareImageDetailActivityPM> imageDetailPM;
  /**
   * Supplies the action-bar model stored in the activity's actionBarPM field.
   */
  private final Provider<SquareImageDetailActivityActionBarPM> actionBarPM;

  public SquareImageDetailActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareImageDetailActivityPM> imageDetailPM,
      Provider<SquareImageDetailActivityActionBarPM> actionBarPM) {
    // These asserts only check for null when assertions are enabled at runtime.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert imageDetailPM != null;
    this.imageDetailPM = imageDetailPM;
    assert actionBarPM != null;
    this.actionBarPM = actionBarPM;
  }

  public static MembersInjector<SquareImageDetailActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareImageDetailActivityPM> imageDetailPM,
      Provider<SquareImageDetailActivityActionBarPM> actionBarPM) {
    return new SquareImageDetailActivityMembersInjector(superInjector, imageDetailPM, actionBarPM);
  }

  @Override
  public void injectMembers(SquareImageDetailActivity activity) {
    // A null target throws a NullPointerException before the base injector or any provider runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the two fields below.
    superInjector.injectMembers(activity);
    activity.squareImageDetailPM = imageDetailPM.get();
    activity.actionBarPM = actionBarPM.get();
  }
}
