/*
 * Activity-level model for the controlled side. init shows the send panel and toggles the receive
 * panel's visibility each time the send panel's hide stream emits. deinit closes that one
 * subscription.
 */
package com.melnenix.Control.pm;

import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.ControlSession;

import org.robobinding.presentationmodel.AbstractPresentationModel;

public class ControlledActivityPM extends AbstractPresentationModel {
    protected static final String TAG = "ControlledActivityPM";
    ControlSession control;
    ControlTextVoiceReceivePM receivePM;
    ControlTextVoiceSendPM sendPM;
    Subscription hideSubscription;
    ControllCellPMControlled cellPM;

    public ControlledActivityPM(ControlSession control, ControllCellPMControlled cellPM, ControlTextVoiceSendPM sendPM, ControlTextVoiceReceivePM receivePM) {
        this.control = control;
        this.cellPM = cellPM;
        this.sendPM = sendPM;
        this.receivePM = receivePM;
    }

    public void deinit() {
        // closeQuietly is the shared release helper used by the activity models.
        ControlProtocol.closeQuietly(hideSubscription);
    }

    public void init() {
        sendPM.show();
        // The emitted integer is ignored; each emission flips the receive panel once.
        hideSubscription = sendPM.hideStream.subscribe(new rx.functions.Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                receivePM.toggleVisibility();
            }
        });
    }
}
