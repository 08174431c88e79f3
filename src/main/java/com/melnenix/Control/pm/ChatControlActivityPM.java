/*
 * Coordinates the chat screen's send and receive panels with the control session. init wires three
 * streams. Session state decides which panel shows and records inControl. Hide clicks from the
 * send panel toggle the receive list. Alerts from a known participant show the session's speaker
 * along with a notice. Each subscription is stored so deinit can release it, and refresh depends
 * on the inControl value that the state stream sets.
 */
package com.melnenix.Control.pm;

import android.content.res.Resources;

import rx.functions.Func1;
import rx.Subscription;

import com.melnenix.Control.model.ControlSession;
import com.melnenix.Control.model.Messages;
import com.melnenix.Control.model.Participant;
import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.injection.ControlStreams;
import com.melnenix.injection.NotificationHelper;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ChatControlActivityPM extends AbstractPresentationModel {

    /**
     * Holds the last session state seen by the init subscription; refresh reads it.
     */
    boolean inControl = false;

    private final ControlSession control;
    private final ControlStreams controlStream;
    private final ControlTextVoiceSendPM sendPM;
    private final ControlTextVoiceReceivePM receivePM;
    private final ControllCellPMBi cellPM;
    private final NotificationHelper notificationService;

    Subscription controlStateSubscription;
    Subscription changeRightSubscription;
    Subscription hideSubscription;
    Subscription visibilitySubscription;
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
        ControlProtocol.closeQuietly(controlStateSubscription);
        ControlProtocol.closeQuietly(changeRightSubscription);
        ControlProtocol.closeQuietly(hideSubscription);
        ControlProtocol.closeQuietly(visibilitySubscription);
    }

    public void init() {
        Resources r = UILApplication.getAppContext().getResources();
        // Shifts the cell content down by the title bar height, in the pixel value that
        // getDimension returns.
        float offset = r.getDimension(R.dimen.title_height);
        cellPM.setOffsetY(offset);

        // Delivery on the main thread lets the panel visibility setters fire binding changes on
        // the UI thread.
        visibilitySubscription = control.stateSubject.asObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer value) {
                        // State 2 marks the user as in control: the send panel shows, and the
                        // receive list is hidden and emptied so it starts fresh. Any other state
                        // hides both panels.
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

        // There is no observeOn here, so the toggle runs on whatever thread emitted the hide
        // click.
        hideSubscription = sendPM.hideStream.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                receivePM.toggleVisibility();
            }
        });

        changeRightSubscription = controlStream.getImageMessageInput()
                .filter(new Func1<Messages.Alert, Boolean>() {
                    @Override
                    public Boolean call(Messages.Alert alert) {
                        // Only alerts whose imageId equals -1 go on to the participant lookup.
                        return alert.imageId == -1L;
                    }
                })
                .map(new Func1<Messages.Alert, Participant>() {
                    @Override
                    public Participant call(Messages.Alert alert) {
                        // Searches linearly by peer id. It yields null when the sender is not
                        // among the session's participants, and the next filter drops that case.
                        for (Participant p : control.getParticipants()) {
                            if (p.peerId == alert.fromId)
                                return p;
                        }
                        return null;
                    }
                })
                .filter(new Func1<Participant, Boolean>() {
                    @Override
                    public Boolean call(Participant participant) {
                        return participant != null;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Participant>() {
                    @Override
                    public void call(Participant speaker) {
                        // The matched participant only gates this step; what is shown is the
                        // session's current speaker.
                        speaker = control.getSpeaker();
                        control.show(speaker);
                        notificationService.showMessage(R.string.right_changed);
                    }
                });

    }

    /**
     * Uses the cached inControl flag: when in control it hides both panels, otherwise it shows
     * both.
     */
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
