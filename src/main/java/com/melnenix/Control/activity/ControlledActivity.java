package com.melnenix.Control.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import rx.Subscription;
import rx.functions.Action1;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.WatchManager;
import com.melnenix.Control.pm.ControlTextVoiceReceivePM;
import com.melnenix.Control.pm.ControlTextVoiceSendPM;
import com.melnenix.Control.pm.ControllCellPMControlled;
import com.melnenix.Control.pm.ControlledActivityPM;
import com.melnenix.Control.pm.MoveEventReceivePM;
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
 * The invited side of a control show (ControlManager.openControlScreen, action
 * "garretor.vnet.control.start.action", extra token): the cell mirrors the image, display attribute
 * and touches of the participant who shows, with the text and voice chat below. Back leaves the
 * session; the session's end closes the screen.
 */
public class ControlledActivity extends AbstractActivity {

    @Inject
    ControlSession controlManager;
    @Inject
    ControlTextVoiceSendPM textVoiceSendPM;
    @Inject
    ControlTextVoiceReceivePM textVoiceReceivePM;
    @Inject
    ControllCellPMControlled controlCellPM;
    @Inject
    ControlledActivityPM activityPM;
    @Inject
    ControlStreams sessionComponent;
    @Inject @Named("myId")
    long myUserId;
    @Inject
    WatchManager controlRepository;
    @Inject
    MoveEventReceivePM moveReceivePM;

    ViewGroup container;
    long token;
    ControlComponent activityComponent;
    Subscription endSubscription;
    Subscription quitSubscription;

    private void initComponent() {
        ControlModule2 module = new ControlModule2(this, token);
        ApplicationComponent applicationComponent = UILApplication.from(this).getAppComponent();
        activityComponent = ControlComponentImpl.builder()
                .applicationComponent(applicationComponent)
                .controlModule2(module).controlModule(new ControlModule(this)).build();
        activityComponent.injectControlledActivity(this);
    }

    void subscribeEvents() {
        endSubscription = sessionComponent.getPinchInput().subscribe(new Action1<Messages.Ack>() {
            @Override
            public void call(Messages.Ack ack) {
                if (ack.controlId == controlManager.id)
                    closeAndFinish();
            }
        });
        quitSubscription = controlManager.countSubject.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                closeAndFinish();
            }
        });
    }

    void closeAndFinish() {
        controlManager.close();
        finish();
    }

    public void releaseControl() {
        controlRepository.removeEntry(controlManager);
        controlManager.close();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        controlManager.setLoaded(true);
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
        initComponent();
        // the asker shows
        Participant shower = controlManager.findOther();
        if (shower != null)
            controlManager.show(shower);
        container = (ViewGroup) inflateView(R.layout.control_container, activityPM);
        inflateViewInto(R.layout.control_cell_layout, controlCellPM, container);
        inflateViewInto(R.layout.control_text_chat_layout, textVoiceReceivePM, container);
        inflateViewInto(R.layout.control_send_text_voice_layout, textVoiceSendPM, container);
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ControlProtocol.closeQuietly(endSubscription);
        ControlProtocol.closeQuietly(quitSubscription);
        controlCellPM.deinit();
        textVoiceSendPM.deinit();
        textVoiceReceivePM.deinit();
        moveReceivePM.deinit();
        activityPM.deinit();
        activityComponent = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controlManager.setLoaded(false);
    }
}
