/*
 * Runs a quick-control screen for one ControlSession, in either the requester or the owner role
 * chosen by the request_by_me intent extra. onCreate reads the token and role and builds a
 * ControlComponent that injects the session, PMs and streams. It then shows the other or own
 * participant, pushes the matching image into imageSubject, inflates the container, cell,
 * role-specific bar and chat views, and subscribes to session events. Session end, the count
 * subject or the bar's back click ends the screen, and onDestroy releases the subscriptions and
 * PMs. The role flag decides which of the two lazily built bar PMs is fetched, inflated,
 * subscribed and deinit.
 */
package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMBi;
import com.melnenix.Control.pm.QuickControlActivityPM;
import com.melnenix.Control.pm.QuickControlBarPM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.common.Logger;
import com.melnenix.entity.ImageInfoExt;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class QuickControlActivity extends AbstractActivity {

    @Inject
    ControlSession control;
    @Inject
    ControlTextVoiceSendPM textVoiceSendPM;
    @Inject
    ControlTextVoiceReceivePM textVoiceReceivePM;
    @Inject
    ControllCellPMBi controllCellPM;
    @Inject
    QuickControlActivityPM quickControlActivityPM;
    @Inject @Named("requester")
    Lazy<QuickControlBarPM> requesterBarPM;
    @Inject @Named("owner")
    Lazy<QuickControlBarPM> ownerBarPM;
    @Inject
    ControlStreams controlStream;
    @Inject@Named("myId")
    long myId;
    @Inject
    WatchManager watchManager;

    ViewGroup container;
    /**
     * BehaviorSubject keeps the latest image, so a subscriber that attaches after onCreate's
     * onNext still receives it; this same instance is handed to ControlModule2.
     */
    rx.subjects.BehaviorSubject<ImageInfoExt> imageSubject = rx.subjects.BehaviorSubject.create();
    long token;
    boolean requestedByMe;
    ControlComponent activityComponent;
    Subscription eventSubscription;
    Subscription quitSubscription;
    Subscription stateSubscription;
    Subscription requesterBackSubscription;
    Subscription ownerBackSubscription;
    Subscription extraSubscription;

    private void initComponent() {
        ControlModule2 module = new ControlModule2(this, token, imageSubject);
        ApplicationComponent applicationComponent = UILApplication.from(this).getAppComponent();
        activityComponent = ControlComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .controlModule2(module).controlModule(new ControlModule(this)).build();
        activityComponent.injectQuickControlActivity(this);
    }

    /**
     * Each handle is kept so that unsubscribeEvents can release it in onDestroy. Only one of
     * the two back-click handles is set, and which one depends on requestedByMe.
     */
    void subscribeEvents() {
        // A session-end acknowledgement closes the session and finishes the activity; onDestroy
        // then runs the teardown.
        eventSubscription = controlStream
                .getSessionEndInput()
                .subscribe(new Action1<Messages.Ack>() {

                    @Override
                    public void call(Messages.Ack ack) {
                        closeAndFinish();
                    }

                });
       // Any value emitted on countSubject, whatever its number, ends the screen.
       quitSubscription = control
               .countSubject
               .subscribe(new Action1<Integer>() {

                  @Override
                  public void call(Integer integer) {
                      closeAndFinish();
                  }

              });
        // Subscribed on the IO scheduler and delivered on the Android main thread, so the log call
        // runs on the UI thread.
        stateSubscription = control
                .stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {

                    @Override
                    public void call(Integer integer) {
                        Logger.infoWithTag("ControlledActivity",
                                "controlState :" + integer);
                    }

                });
        // Lazy.get() builds the bar PM on first use, so asking only for this role's bar leaves the
        // other one unbuilt.
        if (!requestedByMe) {
            extraSubscription = ownerBarPM
                    .get()
                    .clickBackSubject
                    .subscribe(new Action1<Integer>() {

                        @Override
                        public void call(Integer integer) {
                            onBackPressed();
                        }

                    });
        } else {
            ownerBackSubscription = requesterBarPM.get()
                    .clickBackSubject
                    .subscribe(new Action1<Integer>(){

                        @Override
                        public void call(Integer integer) {
                            onBackPressed();
                        }});
        }
    }

    void unsubscribeEvents() {
        ControlProtocol.closeQuietly(eventSubscription);
        ControlProtocol.closeQuietly(quitSubscription);
        ControlProtocol.closeQuietly(stateSubscription);
        ControlProtocol.closeQuietly(extraSubscription);
        ControlProtocol.closeQuietly(ownerBackSubscription);
        ControlProtocol.closeQuietly(requesterBackSubscription);
    }

    /**
     * The bar to deinit is chosen by the same requestedByMe test used when inflating it, so the
     * other role's Lazy is not forced here just to be torn down.
     */
    void deinitPMs() {
        controllCellPM.deinit();
        textVoiceSendPM.deinit();
        textVoiceReceivePM.deinit();
        if (requestedByMe) {
           requesterBarPM.get().deinit();
        } else {
            ownerBarPM.get().deinit();
        }
        quickControlActivityPM.deinit();
    }

    /**
     * Shared by the session-end and count callbacks: it closes the session, then finishes, and
     * onDestroy does the rest.
     */
    void closeAndFinish() {
        control.close();
        finish();
    }

    /**
     * Removes the session from watchManager, then closes it.
     */
    public void releaseControl() {
        watchManager.removeEntry(control);
        control.close();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The session is marked loaded only while the window is attached; onDetachedFromWindow
        // clears it again.
        control.setLoaded(true);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the session is closed and releaseControl removes it
        // from watchManager.
        super.onBackPressed();
        control.close();
        releaseControl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to -1 for token and false for request_by_me, and false selects
        // the owner path.
        token = getIntent().getLongExtra("token", -1);
        requestedByMe = getIntent().getBooleanExtra("request_by_me", false);
        // Injection has to complete here, before control and the PMs are used below.
        initComponent();

        if (requestedByMe) {
            // Requester role: shows the other participant, if one is found, and publishes the
            // selected image.
            Participant target = control.findOther();
            if (target != null) {
                control.show(target);
            }
            imageSubject.onNext(control.getSelectedImage());
        } else {
            // Owner role: shows this user's own participant and publishes the current image.
            Participant target = control.findSelf();
            if (target != null) {
                control.show(target);
            }
            imageSubject.onNext(control.getCurrentImage());
            // replay the stored state into the cell's state machine
            controllCellPM.stateMachine.eventSubject.onNext(control.snapshot.firstLink);
            controllCellPM.stateMachine.eventSubject.onNext(control.snapshot.firstTransform);
        }
        // The container is inflated first; the cell, the role's bar, the received chat and the
        // send views are then inflated into it in that order.
        container = (ViewGroup) inflateView(R.layout.control_container, quickControlActivityPM);
        inflateViewInto(R.layout.control_cell_layout, controllCellPM, container);
        if (requestedByMe) {
            inflateViewInto(R.layout.quick_control_bar, requesterBarPM.get(), container);
        } else {
            inflateViewInto(R.layout.quick_control_bar, ownerBarPM.get(), container);
        }
        inflateViewInto(R.layout.control_text_chat_layout, textVoiceReceivePM, container);
        inflateViewInto(R.layout.control_send_text_voice_layout, textVoiceSendPM, container);
        // A static flag raised once the views exist; onDestroy lowers it.
        ControlService.quickControlShown = true;
        // Subscribing last means none of these callbacks can run before the views and PMs above
        // are set up.
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        // Teardown order: clear quickControlShown, release the subscriptions, deinit the PMs, then
        // drop the component.
        super.onDestroy();
        ControlService.quickControlShown = false;
        unsubscribeEvents();
        deinitPMs();
        activityComponent = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        control.setLoaded(false);
    }
}
