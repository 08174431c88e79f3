/*
 * Fills the injectable fields of a ControllerControllingActivity, in the same way as the other
 * activity injectors but with a wider set of dependencies: the image list, the view-pager PM and
 * its adapter, the operation bar PM, dialog helpers and three RxJava subjects. The constructor and
 * create only store the superclass injector and the providers. injectMembers rejects a null target
 * and lets the AbstractActivity injector run. It then calls get() on every provider in turn and
 * writes each result into the matching field; no lazy wrappers are used, so every dependency is
 * requested at injection time.
 */
package com.melnenix.Control.activity;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.Control.pm.ControllingActivityPM;
import com.melnenix.adapter.ControlCellPagerAdapter;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ControlDialogs;
import com.melnenix.injection.ControlStreams;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class ControllerControllingActivityMembersInjector implements MembersInjector<ControllerControllingActivity> {

  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<ControlSession> controlProvider;
  /**
   * Supplies the List<ImageInfoExt> that injectMembers writes into the activity's images field.
   */
  private final Provider<List<ImageInfoExt>> imageListProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  private final Provider<ControlViewPagerPM> viewPagerPMProvider;
  private final Provider<ControllerOperationBarPM> operationBarPMProvider;
  private final Provider<ControllingActivityPM> controllingPMProvider;
  private final Provider<ControlStreams> controlStreamProvider;
  private final Provider<ControlCellPagerAdapter> pagerAdapterProvider;
  /**
   * doodleSubjectProvider and dismissSubjectProvider have different types and are kept apart by
   * type, not by position.
   */
  private final Provider<rx.subjects.BehaviorSubject<Integer>> doodleSubjectProvider;
  private final Provider<Long> myIdProvider;
  /**
   * Yields a PublishSubject, which, unlike the BehaviorSubject from doodleSubjectProvider, replays
   * no earlier value to a subscriber that attaches late.
   */
  private final Provider<rx.subjects.PublishSubject<Integer>> dismissSubjectProvider;
  private final Provider<ControlDialogs> controlDialogsProvider;
  /**
   * Also yields a BehaviorSubject, but of ControlAttribute; because its type argument differs from
   * doodleSubjectProvider's, passing one in the other's slot fails to compile.
   */
  private final Provider<rx.subjects.BehaviorSubject<ControlAttribute>> attributeSubjectProvider;
  private final Provider<WatchManager> watchManagerProvider;

  /**
   * Takes sixteen parameters and stores them as given; create forwards its arguments to this
   * constructor in exactly this order.
   */
  public ControllerControllingActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControllingActivityPM> controllingPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<ControlCellPagerAdapter> pagerAdapterProvider,
      Provider<rx.subjects.BehaviorSubject<Integer>> doodleSubjectProvider,
      Provider<Long> myIdProvider,
      Provider<rx.subjects.PublishSubject<Integer>> dismissSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> attributeSubjectProvider,
      Provider<WatchManager> watchManagerProvider) {
    // These are assertions only: with them disabled a null provider is accepted here and fails
    // later, in injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert controlProvider != null;
    this.controlProvider = controlProvider;
    assert imageListProvider != null;
    this.imageListProvider = imageListProvider;
    assert textVoiceSendPMProvider != null;
    this.textVoiceSendPMProvider = textVoiceSendPMProvider;
    assert textVoiceReceivePMProvider != null;
    this.textVoiceReceivePMProvider = textVoiceReceivePMProvider;
    assert viewPagerPMProvider != null;
    this.viewPagerPMProvider = viewPagerPMProvider;
    assert operationBarPMProvider != null;
    this.operationBarPMProvider = operationBarPMProvider;
    assert controllingPMProvider != null;
    this.controllingPMProvider = controllingPMProvider;
    assert controlStreamProvider != null;
    this.controlStreamProvider = controlStreamProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert doodleSubjectProvider != null;
    this.doodleSubjectProvider = doodleSubjectProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert dismissSubjectProvider != null;
    this.dismissSubjectProvider = dismissSubjectProvider;
    assert controlDialogsProvider != null;
    this.controlDialogsProvider = controlDialogsProvider;
    assert attributeSubjectProvider != null;
    this.attributeSubjectProvider = attributeSubjectProvider;
    assert watchManagerProvider != null;
    this.watchManagerProvider = watchManagerProvider;
  }

  /**
   * Static factory that returns the new injector typed as
   * MembersInjector<ControllerControllingActivity>.
   */
  public static MembersInjector<ControllerControllingActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControllingActivityPM> controllingPMProvider,
      Provider<ControlStreams> controlStreamProvider,
      Provider<ControlCellPagerAdapter> pagerAdapterProvider,
      Provider<rx.subjects.BehaviorSubject<Integer>> doodleSubjectProvider,
      Provider<Long> myIdProvider,
      Provider<rx.subjects.PublishSubject<Integer>> dismissSubjectProvider,
      Provider<ControlDialogs> controlDialogsProvider,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> attributeSubjectProvider,
      Provider<WatchManager> watchManagerProvider) {
    return new ControllerControllingActivityMembersInjector(
        superInjector,
        controlProvider,
        imageListProvider,
        textVoiceSendPMProvider,
        textVoiceReceivePMProvider,
        viewPagerPMProvider,
        operationBarPMProvider,
        controllingPMProvider,
        controlStreamProvider,
        pagerAdapterProvider,
        doodleSubjectProvider,
        myIdProvider,
        dismissSubjectProvider,
        controlDialogsProvider,
        attributeSubjectProvider,
        watchManagerProvider);
  }

  @Override
  public void injectMembers(ControllerControllingActivity instance) {
    // A null target is refused before the superclass injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AbstractActivity's fields are filled before any field of the subclass.
    superInjector.injectMembers(instance);
    instance.control = controlProvider.get();
    instance.images = imageListProvider.get();
    instance.textVoiceSendPM = textVoiceSendPMProvider.get();
    instance.textVoiceReceivePM = textVoiceReceivePMProvider.get();
    instance.viewPagerPM = viewPagerPMProvider.get();
    instance.operationBarPM = operationBarPMProvider.get();
    // controllingPMProvider fills the field named activityPM.
    instance.activityPM = controllingPMProvider.get();
    instance.controlStream = controlStreamProvider.get();
    instance.pagerAdapter = pagerAdapterProvider.get();
    // Each subject field holds whatever instance its provider returns at this moment; whether that
    // instance is shared with other injected objects is decided by the provider, not here.
    instance.doodleSubject = doodleSubjectProvider.get();
    instance.myUserId = myIdProvider.get();
    instance.dismissSubject = dismissSubjectProvider.get();
    instance.controlDialogs = controlDialogsProvider.get();
    instance.attributeSubject = attributeSubjectProvider.get();
    instance.watchManager = watchManagerProvider.get();
  }
}
