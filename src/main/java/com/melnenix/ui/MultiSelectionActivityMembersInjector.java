/*
 * Fills the one extra field of a MultiSelectionActivity after the AbstractActivity injector has
 * filled the inherited ones. create and the constructor store the two arguments, and injectMembers
 * asks the provider once per call.
 */
package com.melnenix.ui;

import com.melnenix.Control.model.WatchManager;
import com.melnenix.awesomecollage.activity.AbstractActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiSelectionActivityMembersInjector implements MembersInjector<MultiSelectionActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  /**
   * Supplies the WatchManager stored in the activity's collageController field.
   */
  private final Provider<WatchManager> selectionProvider;

  public MultiSelectionActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<WatchManager> selectionProvider) {
    // These null checks only run when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert selectionProvider != null;
    this.selectionProvider = selectionProvider;
  }

  public static MembersInjector<MultiSelectionActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<WatchManager> selectionProvider) {
    return new MultiSelectionActivityMembersInjector(superInjector, selectionProvider);
  }

  @Override
  public void injectMembers(MultiSelectionActivity activity) {
    // A null target fails before any injection happens.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before collageController.
    superInjector.injectMembers(activity);
    activity.collageController = selectionProvider.get();
  }
}
