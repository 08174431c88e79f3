package com.melnenix.Control.pm;

import android.content.res.Resources;

import c.c.e;
import c.g_2;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.SubscriptionHelper;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ChatControlActivityPM extends AbstractPresentationModel {

    boolean inControl = false;

    private final ControlSession control;
    private final ControlStreams controlStream;
    private final ControlTextVoiceSendPM sendPM;
    private final ControlTextVoiceReceivePM receivePM;
    private final ControllCellPMBi cellPM;
    private final NotificationHelper notificationService;

    g_2 controlStateSubscription;
    g_2 changeRightSubscription;
    g_2 hideSubscription;
    g_2 visibilitySubscription;
    int controlState;

    public ChatControlActivityPM(ControlSession control,
                                 ControlStreams controlStream,
                                 ControlTextVoiceSendPM sendPM,
                                 ControlTextVoiceReceivePM receivePM,
                                 ControllCellPMBi cellPM,
                                 NotificationHelper notificationService) {
        this.control = control;
        this.controlStream = controlStream;
        this.sendPM = sendPM;
        this.receivePM = receivePM;
        this.cellPM = cellPM;
        this.notificationService = notificationService;
    }

    public void deinit() {
        SubscriptionHelper.closeQuietly(controlStateSubscription);
        SubscriptionHelper.closeQuietly(changeRightSubscription);
        SubscriptionHelper.closeQuietly(hideSubscription);
        SubscriptionHelper.closeQuietly(visibilitySubscription);
    }

    public void init() {
        Resources r = UILApplication.from().getResources();
        float offset = r.getDimension(R.dimen.title_height);
        cellPM.setOffsetY(offset);

        visibilitySubscription = control.stateSubject.c()
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<Integer>() {
                    @Override
                    public void call(Integer value) {
                        if (value == 2) {
                            inControl = true;
                            sendPM.show();
                            receivePM.hide();
                            receivePM.reset();
                        } else {
                            inControl = false;
                            sendPM.hide();
                            receivePM.hide();
                        }
                    }
                });

        hideSubscription = sendPM.hideStream.a(new c.c.b_2<Integer>() {
            @Override
            public void call(Integer integer) {
                receivePM.toggleVisibility();
            }
        });

        changeRightSubscription = controlStream.getEndInput()
                .a(new e<Messages.Alert, Boolean>() {
                    @Override
                    public Boolean a(Messages.Alert alert) {
                        return alert.timestamp == -1L;
                    }
                })
                .b(new e<Messages.Alert, Participant>() {
                    @Override
                    public Participant a(Messages.Alert alert) {
                        for (Participant p : control.getParticipants()) {
                            if (p.peerId == alert.senderId)
                                return p;
                        }
                        return null;
                    }
                })
                .a(new e<Participant, Boolean>() {
                    @Override
                    public Boolean a(Participant participant) {
                        return participant != null;
                    }
                })
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<Participant>() {
                    @Override
                    public void call(Participant speaker) {
                        speaker = control.getSpeaker();
                        control.show(speaker);
                        notificationService.showMessage(R.string.right_changed);
                    }
                });

    }

    void refresh() {
        if (inControl) {
            sendPM.hide();
            receivePM.hide();
        } else {
            sendPM.show();
            receivePM.show();
        }
    }
}
