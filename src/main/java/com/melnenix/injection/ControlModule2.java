/*
 * Declares how the remote-control screens' presentation models and their helpers are built for
 * dependency injection. The module keeps the values it was created with (an Android Context, a
 * session token and optionally a controlling image stream) and exposes them as bindings. The
 * session is then looked up in the WatchManager by that token, and most other bindings take that
 * session plus the ControlStreams to construct a presentation model. The usual pattern is
 * construct, call init(), return, so the injected objects arrive initialised; a few bindings skip
 * init() or call subscribe() instead. No provider method here carries a scope annotation, so
 * repeated requests build new objects, except where a method returns a stored field.
 */
package com.melnenix.injection;

import android.content.Context;

import com.melnenix.Control.model.ControlAttribute;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.AudioPlayHelper;
import com.melnenix.Control.pm.ChatControlActivityPM;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControlViewPagerPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControllCellPMControlling;
import com.melnenix.Control.pm.ControlledActivityPM;
import com.melnenix.Control.pm.ControllerOperationBarPM;
import com.melnenix.Control.pm.ControllingActivityPM;
import com.melnenix.Control.pm.DebugInfoPM;
import com.melnenix.Control.pm.MoveEventReceivePM;
import com.melnenix.Control.pm.PartnersDialogPM;
import com.melnenix.Control.pm.QuickControlActivityPM;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.Control.pm.QuickControlBarPMOwner;
import com.melnenix.Control.pm.QuickControlBarPMRequster;
import com.melnenix.adapter.ControlCellPagerAdapter;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.util.Pools;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Named;

@Module
public class ControlModule2 {

  /**
   * Package-private state set by the constructors and read back by the provide methods below.
   * Nothing in the module reassigns it afterwards.
   */
  Context context;
  /**
   * Stays 0 when the module is built with the one-argument constructor. That 0 is then the lookup
   * key in provideControlSession.
   */
  long controlToken;
  BehaviorSubject<ImageInfoExt> imageStream;

  /**
   * Leaves controlToken at 0 and imageStream null.
   */
  public ControlModule2(Context context) {
    this.context = context;
  }

  public ControlModule2(Context context, long token) {
    this.context = context;
    this.controlToken = token;
  }

  public ControlModule2(Context context, long token, BehaviorSubject<ImageInfoExt> imageStream) {
    this.context = context;
    this.controlToken = token;
    this.imageStream = imageStream;
  }

  @Provides
  public Context provideContext() {
    return context;
  }

  @Provides
  @Named("control_token")
  public long provideControlToken() {
    return controlToken;
  }

  @Provides
  @Named("controlling_image_stream")
  public BehaviorSubject<ImageInfoExt> provideImageStream() {
    return imageStream;
  }

  /**
   * Resolves the session by looking up the injected token in the WatchManager. Whatever
   * getEntryById returns is what every session-dependent binding receives, and
   * ControlSessionFactory throws if the lookup result is null.
   */
  @Provides
  public ControlSession provideControlSession(WatchManager tokenManager,
      @Named("control_token") long token) {
    return tokenManager.getEntryById(token);
  }

  /**
   * init() runs here, before the PM is handed to any activity PM or composite PM that depends on
   * it.
   */
  @Provides
  public ControlTextVoiceSendPM provideControlTextVoiceSendPM(ControlSession controlSession, ControlStreams streams, WatchManager manager) {
    ControlTextVoiceSendPM pm = new ControlTextVoiceSendPM(controlSession, streams, manager);
    pm.init();
    return pm;
  }

  @Provides
  public ControlTextVoiceReceivePM provideControlTextVoiceReceivePM(
      ControlSession controlSession, ControlStreams streams,
      AudioPlayHelper partners, Context context) {
    ControlTextVoiceReceivePM pm = new ControlTextVoiceReceivePM(controlSession, streams, partners, context);
    pm.init();
    return pm;
  }

  @Provides
  public ControlViewPagerPM provideControlViewPagerPM(ControlSession controlSession, ControlStreams streams,
      @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
      BehaviorSubject<ControlAttribute> status) {
    ControlViewPagerPM pm = new ControlViewPagerPM(controlSession, streams, imageStream, status);
    pm.init();
    return pm;
  }

  @Provides
  public ControllCellPMBi provideControllCellPMBi(ControlSession controlSession, ControlStreams streams,
      @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
      BehaviorSubject<ControlAttribute> status,
      Pools.SimplePool<Messages.Dispatch> cell,
      WatchManager wm) {

    ControllCellPMBi pm = new ControllCellPMBi(controlSession, streams, imageStream, status, cell, wm);
    pm.init();
    return pm;
  }

  /**
   * Calls subscribe() instead of init() before returning, so the adapter is already wired to the
   * status and lock subjects when it is injected.
   */
  @Provides
  public com.melnenix.adapter.ControlCellPagerAdapter provideImageLoader(
          ControlSession controlSession, ControlStreams streams,
          Context context,
          List<ImageInfoExt> imageUrls,
          BehaviorSubject<ControlAttribute> status,
          @Named("lock_subject") BehaviorSubject<Boolean> lockSubject) {
    ControlCellPagerAdapter loader = new ControlCellPagerAdapter(controlSession, streams,
            context, imageUrls, status, lockSubject);
    loader.subscribe();
    return loader;
  }

  /**
   * Package-private binding consumed by provideImageLoader. The list is taken from the session's
   * imageQueue at the moment the adapter is provided.
   */
  @Provides
  List<ImageInfoExt> provideImageList(ControlSession controlSession) {
    return controlSession.imageQueue.toList();
  }


  /**
   * Composite PM. Its controlled-cell, send and receive PMs arrive already initialised by their
   * own provide methods, and init() on the composite runs last.
   */
  @Provides
  public ControlledActivityPM provideControlledActivityPM(
      ControlSession controlSession,
      ControllCellPMControlled controlledPM,
      ControlTextVoiceSendPM sendPM,
      ControlTextVoiceReceivePM receivePM) {
    ControlledActivityPM controlledActivityPM = new ControlledActivityPM(controlSession,
        controlledPM, sendPM, receivePM);
    controlledActivityPM.init();
    return controlledActivityPM;
  }

  @Provides
  public ControllCellPMControlled provideControllCellPMControlled(ControlSession controlSession, ControlStreams streams) {
    ControllCellPMControlled controlled = new ControllCellPMControlled(controlSession, streams);
    controlled.init();
    return controlled;
  }

  /**
   * Unlike the neighbouring cell PMs, this one gets no init() call. The constructor also receives
   * lockSubject before doodle, the reverse of the parameter order. The doodle subject comes from
   * provideDoodleSubject, which requires a ControllerOperationBarPM.
   */
  @Provides
  public ControllCellPMControlling provideControllCellPMControlling(ControlSession controlSession, ControlStreams streams,
                                                                    BehaviorSubject<ControlAttribute> status,
                                                                    @Named("control_doodle") BehaviorSubject<Integer> doodle,
                                                                    @Named("lock_subject") BehaviorSubject<Boolean> lockSubject){
    ControllCellPMControlling controlling = new ControllCellPMControlling(controlSession, streams, status, lockSubject, doodle);
    return controlling;
  }


  /**
   * Returns a new AudioPlayHelper on each request, with no initialisation.
   * provideControlTextVoiceReceivePM consumes it.
   */
  @Provides
  public AudioPlayHelper provideControlPartnersModel() {
    AudioPlayHelper partners = new AudioPlayHelper();
    return partners;
  }

  @Provides
  public QuickControlActivityPM provideQuickControlActivityPM(
      ControlSession controlSession,
      ControlStreams streams,
      ControlTextVoiceSendPM sendPM,
      ControlTextVoiceReceivePM receivePM,
      ControllCellPMBi controllCellPMBi
  ) {
    QuickControlActivityPM pm = new QuickControlActivityPM(controlSession, streams, sendPM, receivePM, controllCellPMBi);
    pm.init();
    return pm;
  }

  @Provides
  @Named("requester")
  QuickControlBarPM provideRequesterQuickControlBarPM(ControlSession controlSession, ControlStreams streams,
                                                      @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
                                                      ControlDialogs controlDialogs,
                                                      WatchManager watchManager) {

    QuickControlBarPM pm = new QuickControlBarPMRequster(controlSession, streams, imageStream, controlDialogs, watchManager);
    pm.init();
    return pm;
  }

  @Provides
  @Named("owner")
  QuickControlBarPM provideOwnerQuickControlBarPM(ControlSession controlSession, ControlStreams streams,
                                                  @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
                                                  ControlDialogs controlDialogs,
                                                  NotificationHelper notificationHelper,
                                                  WatchManager watchManager) {

    QuickControlBarPM pm = new QuickControlBarPMOwner(controlSession, streams, imageStream, controlDialogs, notificationHelper, watchManager);
    pm.init();
    return pm;
  }

  /**
   * The pager PM and the operation-bar PM are each built and initialised by their own providers
   * before init() runs on the controlling PM.
   */
  @Provides
  ControllingActivityPM provideControllingActivityPM(
      ControlSession controlSession,
      ControlStreams streams,
      @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
      BehaviorSubject<ControlAttribute> status,
      ControlViewPagerPM viewPagerPM,
      ControllerOperationBarPM operationBarPM,
      ControlTextVoiceSendPM voiceSendPM,
      ControlTextVoiceReceivePM receivePM,
      WatchManager wm) {
    ControllingActivityPM pm = new ControllingActivityPM(controlSession, streams, imageStream, status, viewPagerPM, operationBarPM, voiceSendPM, receivePM, wm);
    pm.init();
    return pm;
  }

  @Provides
  DebugInfoPM provideDebugInfoPM(ControlSession session, WatchManager wm) {
    DebugInfoPM pm = new DebugInfoPM(session, wm);
    pm.init();
    return pm;
  }

  @Provides
  PartnersDialogPM providePartnersDialogPM(ControlSession session) {
    PartnersDialogPM pm = new PartnersDialogPM(session);
    pm.init();
    return pm;
  }

  @Provides
  public ControllerOperationBarPM provideControllerOperationBarPM(ControlSession controlSession,
                                                                  ControlStreams streams,
                                                                  @Named("controlling_image_stream") BehaviorSubject<ImageInfoExt> imageStream,
                                                                  ControlDialogs controlDialogs) {
    ControllerOperationBarPM pm = new ControllerOperationBarPM(controlSession, streams, imageStream, controlDialogs);
    pm.init();
    return pm;
  }

  @Provides
  MoveEventReceivePM provideMoveEventReceivePM(ControlStreams streams) {
    MoveEventReceivePM pm = new MoveEventReceivePM(streams);
    pm.init();
    return pm;
  }

  @Provides
  ChatControlActivityPM provideChatControlActivityPM(ControlSession session, ControlStreams streams,
                                                     ControlTextVoiceSendPM sendPM, ControlTextVoiceReceivePM receivePM,
                                                     ControllCellPMBi cellPM, NotificationHelper notificationHelper) {
    ChatControlActivityPM pm = new ChatControlActivityPM(session, streams, sendPM, receivePM, cellPM, notificationHelper);
    pm.init();
    return pm;
  }

  /**
   * The ControlStreams parameter is named contextSubject and goes in as the third constructor
   * argument. The object is returned without an init() call.
   */
  @Provides
  ControlDialogs provideControlBar(Context context, WatchManager watchManager, ControlStreams contextSubject,
      @Named("dismiss_by_hand") PublishSubject<Integer> dismissByHand ) {
    ControlDialogs controlBar = new ControlDialogs(context, watchManager, contextSubject, dismissByHand);
    return controlBar;
  }

  PublishSubject<Integer> dismissByHandSubject = PublishSubject.create();

  @Provides
  @Named("dismiss_by_hand")
  public PublishSubject<Integer> provideDismissByHandSubject(){
    return dismissByHandSubject;
  }

  /**
   * Returns a field of the operation-bar PM rather than a new subject. The doodle clicks seen by
   * ControllCellPMControlling are therefore those of whichever ControllerOperationBarPM instance
   * the injector supplies here.
   */
  @Provides
  @Named("control_doodle")
  public BehaviorSubject<Integer> provideDoodleSubject(ControllerOperationBarPM pm) {
    return pm.doodleClickSubject;
  }

}
