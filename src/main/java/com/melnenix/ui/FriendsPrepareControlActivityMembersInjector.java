/*
 * Fills five fields of a FriendsPrepareControlActivity after the BaseActivity injector has filled
 * the inherited ones. create hands its six arguments to the constructor, which stores them.
 * injectMembers then takes one value from each provider per call and assigns them in order; one of
 * these values is an Rx PublishSubject of Integer.
 */
package com.melnenix.ui;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsPrepareControlActivityMembersInjector implements MembersInjector<FriendsPrepareControlActivity> {
  private final MembersInjector<BaseActivity> superInjector;
  /**
   * Supplies the Integer PublishSubject stored in the activity's dismissSubscription field.
   */
  private final Provider<rx.subjects.PublishSubject<Integer>> stepProvider;
  /**
   * Supplies the ControlDialogs stored in the activity's controller field.
   */
  private final Provider<ControlDialogs> dataProvider;
  /**
   * Supplies the ControlSession stored in the activity's controlClient field.
   */
  private final Provider<ControlSession> controlProvider;
  /**
   * Supplies the ControlStreams stored in the activity's controlEvents field.
   */
  private final Provider<ControlStreams> pmProvider;
  /**
   * Supplies the WatchManager stored in the activity's controlInteractor field.
   */
  private final Provider<WatchManager> listenerProvider;

  public FriendsPrepareControlActivityMembersInjector(
      MembersInjector<BaseActivity> superInjector,
      Provider<rx.subjects.PublishSubject<Integer>> stepProvider,
      Provider<ControlDialogs> dataProvider,
      Provider<ControlSession> controlProvider,
      Provider<ControlStreams> pmProvider,
      Provider<WatchManager> listenerProvider) {
    // These checks run only with assertions enabled; without them a null provider is stored
    // unchecked.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert stepProvider != null;
    this.stepProvider = stepProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert controlProvider != null;
    this.controlProvider = controlProvider;
    assert pmProvider != null;
    this.pmProvider = pmProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<FriendsPrepareControlActivity> create(
      MembersInjector<BaseActivity> superInjector,
      Provider<rx.subjects.PublishSubject<Integer>> stepProvider,
      Provider<ControlDialogs> dataProvider,
      Provider<ControlSession> controlProvider,
      Provider<ControlStreams> pmProvider,
      Provider<WatchManager> listenerProvider) {
    return new FriendsPrepareControlActivityMembersInjector(superInjector, stepProvider, dataProvider, controlProvider, pmProvider, listenerProvider);
  }

  @Override
  public void injectMembers(FriendsPrepareControlActivity activity) {
    // A null activity is rejected before any injection work starts.
    if (activity == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, so the five assignments below follow whatever
    // BaseActivity's injector sets.
    superInjector.injectMembers(activity);
    activity.dismissSubscription = stepProvider.get();
    activity.controller = dataProvider.get();
    activity.controlClient = controlProvider.get();
    activity.controlEvents = pmProvider.get();
    activity.controlInteractor = listenerProvider.get();
  }
}
