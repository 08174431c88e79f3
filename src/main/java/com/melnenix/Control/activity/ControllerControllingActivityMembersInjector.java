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

/**
 * Dagger members injector for ControllerControllingActivity. All fifteen fields are fetched
 * eagerly in injectMembers.
 */
public final class ControllerControllingActivityMembersInjector implements MembersInjector<ControllerControllingActivity> {

  private final MembersInjector<AbstractActivity> superInjector;
  private final Provider<ControlSession> controlManagerProvider;
  private final Provider<List<ImageInfoExt>> imageListProvider;
  private final Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider;
  private final Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider;
  private final Provider<ControlViewPagerPM> viewPagerPMProvider;
  private final Provider<ControllerOperationBarPM> operationBarPMProvider;
  private final Provider<ControllingActivityPM> controllingPMProvider;
  private final Provider<ControlStreams> eventBusProvider;
  private final Provider<ControlCellPagerAdapter> routerProvider;
  /**
   * intSubjectProvider and intRelayProvider have different types and are kept apart by type, not
   * by position.
   */
  private final Provider<rx.subjects.BehaviorSubject<Integer>> intSubjectProvider;
  private final Provider<Long> myIdProvider;
  private final Provider<rx.subjects.PublishSubject<Integer>> intRelayProvider;
  private final Provider<ControlDialogs> resultProvider;
  private final Provider<rx.subjects.BehaviorSubject<ControlAttribute>> stateSubjectProvider;
  private final Provider<WatchManager> controlHelperProvider;

  public ControllerControllingActivityMembersInjector(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlManagerProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControllingActivityPM> controllingPMProvider,
      Provider<ControlStreams> eventBusProvider,
      Provider<ControlCellPagerAdapter> routerProvider,
      Provider<rx.subjects.BehaviorSubject<Integer>> intSubjectProvider,
      Provider<Long> myIdProvider,
      Provider<rx.subjects.PublishSubject<Integer>> intRelayProvider,
      Provider<ControlDialogs> resultProvider,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> stateSubjectProvider,
      Provider<WatchManager> controlHelperProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails on its first get().
    assert superInjector != null;
    this.superInjector = superInjector;
    assert controlManagerProvider != null;
    this.controlManagerProvider = controlManagerProvider;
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
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert intSubjectProvider != null;
    this.intSubjectProvider = intSubjectProvider;
    assert myIdProvider != null;
    this.myIdProvider = myIdProvider;
    assert intRelayProvider != null;
    this.intRelayProvider = intRelayProvider;
    assert resultProvider != null;
    this.resultProvider = resultProvider;
    assert stateSubjectProvider != null;
    this.stateSubjectProvider = stateSubjectProvider;
    assert controlHelperProvider != null;
    this.controlHelperProvider = controlHelperProvider;
  }

  /**
   * Static factory. Its argument order must match the constructor's, because several providers
   * share the type Provider<...> with different parameters.
   */
  public static MembersInjector<ControllerControllingActivity> create(
      MembersInjector<AbstractActivity> superInjector,
      Provider<ControlSession> controlManagerProvider,
      Provider<List<ImageInfoExt>> imageListProvider,
      Provider<ControlTextVoiceSendPM> textVoiceSendPMProvider,
      Provider<ControlTextVoiceReceivePM> textVoiceReceivePMProvider,
      Provider<ControlViewPagerPM> viewPagerPMProvider,
      Provider<ControllerOperationBarPM> operationBarPMProvider,
      Provider<ControllingActivityPM> controllingPMProvider,
      Provider<ControlStreams> eventBusProvider,
      Provider<ControlCellPagerAdapter> routerProvider,
      Provider<rx.subjects.BehaviorSubject<Integer>> intSubjectProvider,
      Provider<Long> myIdProvider,
      Provider<rx.subjects.PublishSubject<Integer>> intRelayProvider,
      Provider<ControlDialogs> resultProvider,
      Provider<rx.subjects.BehaviorSubject<ControlAttribute>> stateSubjectProvider,
      Provider<WatchManager> controlHelperProvider) {
    return new ControllerControllingActivityMembersInjector(
        superInjector,
        controlManagerProvider,
        imageListProvider,
        textVoiceSendPMProvider,
        textVoiceReceivePMProvider,
        viewPagerPMProvider,
        operationBarPMProvider,
        controllingPMProvider,
        eventBusProvider,
        routerProvider,
        intSubjectProvider,
        myIdProvider,
        intRelayProvider,
        resultProvider,
        stateSubjectProvider,
        controlHelperProvider);
  }

  @Override
  public void injectMembers(ControllerControllingActivity instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AbstractActivity's members are injected before this class's.
    superInjector.injectMembers(instance);
    instance.controlManager = controlManagerProvider.get();
    instance.images = imageListProvider.get();
    instance.textVoiceSendPM = textVoiceSendPMProvider.get();
    instance.textVoiceReceivePM = textVoiceReceivePMProvider.get();
    instance.viewPagerPM = viewPagerPMProvider.get();
    instance.operationBarPM = operationBarPMProvider.get();
    instance.activityPM = controllingPMProvider.get();
    // Provider and field names differ: eventBus becomes sessionComponent, router becomes
    // pagerAdapter, intSubject becomes doodleSubject, intRelay becomes dismissSubject, result
    // becomes backHandler, stateSubject becomes imageSubject2, and controlHelper becomes
    // controlRepository.
    instance.sessionComponent = eventBusProvider.get();
    instance.pagerAdapter = routerProvider.get();
    instance.doodleSubject = intSubjectProvider.get();
    instance.myUserId = myIdProvider.get();
    instance.dismissSubject = intRelayProvider.get();
    instance.backHandler = resultProvider.get();
    instance.imageSubject2 = stateSubjectProvider.get();
    instance.controlRepository = controlHelperProvider.get();
  }
}
