package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.awesomecollage.activity.AbstractActivity;
import com.melnenix.injection.ApplicationComponent;
import com.melnenix.injection.ControlComponent;
import com.melnenix.injection.ControlComponentImpl;
import com.melnenix.injection.ControlModule;
import com.melnenix.injection.ControlModule2;
import com.melnenix.injection.ControlStreams;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * What the session screens ChatControlActivity, ControlledActivity and ControllerControllingActivity
 * share: the session of the extra token and its component, the text and voice chat under the
 * screen's own views, the session's end (or its people gone) closing the screen, back leaving the
 * session, and the session's loaded flag following the window.
 */
abstract class SessionActivity extends AbstractActivity {

    @Inject
    ControlSession control;
    @Inject
    ControlTextVoiceSendPM textVoiceSendPM;
    @Inject
    ControlTextVoiceReceivePM textVoiceReceivePM;
    @Inject
    ControlStreams controlStream;
    @Inject @Named("myId")
    long myUserId;
    @Inject
    WatchManager watchManager;

    ViewGroup container;
    long token;
    ControlComponent activityComponent;
    Subscription endSubscription;
    Subscription quitSubscription;

    /**
     * The component of the session's module; the screen injects itself with it.
     */
    ControlComponent buildComponent(ControlModule2 module) {
        ApplicationComponent applicationComponent = UILApplication.from(this).getAppComponent();
        return ControlComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .controlModule2(module).controlModule(new ControlModule(this)).build();
    }

    /**
     * The received text and the send bar go last into the container.
     */
    void inflateTextVoice() {
        inflateViewInto(R.layout.control_text_chat_layout, textVoiceReceivePM, container);
        inflateViewInto(R.layout.control_send_text_voice_layout, textVoiceSendPM, container);
    }

    void subscribeEvents() {
        endSubscription = controlStream.getSessionEndInput().subscribe(new Action1<Messages.Ack>() {
            @Override
            public void call(Messages.Ack ack) {
                if (ack.controlId == control.id)
                    closeAndFinish();
            }
        });
        quitSubscription = control.countSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                closeAndFinish();
            }
        });
    }

    void closeAndFinish() {
        control.close();
        finish();
    }

    public void releaseControl() {
        watchManager.removeEntry(control);
        control.close();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        control.setLoaded(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseControl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getLongExtra("token", -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlProtocol.closeQuietly(endSubscription);
        ControlProtocol.closeQuietly(quitSubscription);
        textVoiceSendPM.deinit();
        textVoiceReceivePM.deinit();
        activityComponent = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        control.setLoaded(false);
    }
}
