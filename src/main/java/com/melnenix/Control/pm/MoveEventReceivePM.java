/*
 * Shows how far apart dispatch events arrive. init subscribes to controlStream's dispatch events,
 * and timeInterval measures the gap since the previous event. Each gap in milliseconds is
 * prepended to msgs on the main thread and announced through the "msgs" property. deinit closes
 * the subscription.
 */
package com.melnenix.Control.pm;

import rx.schedulers.TimeInterval;
import rx.Subscription;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.Messages;
import com.melnenix.injection.ControlStreams;

import java.util.LinkedList;
import java.util.List;

import org.robobinding.presentationmodel.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

@SuppressWarnings("ALL")
public class MoveEventReceivePM extends AbstractPresentationModel {
    private final ControlStreams controlStream;
    Subscription detailSubscription;
    public List<Long> msgs = new LinkedList<Long>();

    public MoveEventReceivePM(ControlStreams controlStream) {
        this.controlStream = controlStream;
    }

    /**
     * addFirst puts the newest gap at the top. Nothing here removes entries, so the list grows
     * with every event.
     */
    public void addInterval(long interval) {
        ((LinkedList) msgs).addFirst(interval);
        presentationModelChangeSupport.firePropertyChange("msgs");
    }

    public void deinit() {
        ControlProtocol.closeQuietly(detailSubscription);
    }

    @ItemPresentationModel(
            MoveEventReceiveIPM.class
    )
    public List<Long> getMsgs() {
        return msgs;
    }

    public void init() {
        // timeInterval measures the first item from the moment of subscription, so the first row
        // is not a gap between two dispatches.
        detailSubscription = controlStream.dispatchEvents()
                .timeInterval()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<TimeInterval<Messages.Dispatch>>() {
                    @Override
                    public void call(TimeInterval<Messages.Dispatch> item) {
                        addInterval(item.getIntervalInMilliseconds());
                    }
                });
    }
}
