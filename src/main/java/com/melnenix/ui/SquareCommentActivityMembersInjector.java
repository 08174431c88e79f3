/*
 * Fills the commentPM field of a SquareCommentActivity after the AbstractActivity injector has
 * filled the inherited ones. create and the constructor store the two arguments, and injectMembers
 * calls the provider once per injection.
 */
package com.melnenix.ui;

import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.ui.pm.SquareCommentActivityPM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareCommentActivityMembersInjector implements MembersInjector<SquareCommentActivity> {
  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<SquareCommentActivityPM> commentPM;

  public SquareCommentActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareCommentActivityPM> commentPM) {
    // These null checks take effect only with assertions enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert commentPM != null;
    this.commentPM = commentPM;
  }

  public static MembersInjector<SquareCommentActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<SquareCommentActivityPM> commentPM) {
    return new SquareCommentActivityMembersInjector(superInjector, commentPM);
  }

  @Override
  public void injectMembers(SquareCommentActivity activity) {
    // A null target is rejected before any injection runs.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, then commentPM.
    superInjector.injectMembers(activity);
    activity.commentPM = commentPM.get();
  }
}
