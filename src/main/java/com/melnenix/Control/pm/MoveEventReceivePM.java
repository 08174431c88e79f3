package com.melnenix.Control.pm;

import c.g.g;
import c.g_2;

import com.melnenix.Control.model.ControlProtocol;
import com.melnenix.Control.model.Messages;
import com.melnenix.injection.ControlStreams;

import java.util.LinkedList;
import java.util.List;

import org.robobinding.annotation.ItemPresentationModel;
import org.robobinding.presentationmodel.AbstractPresentationModel;

@SuppressWarnings("ALL")
public class MoveEventReceivePM extends AbstractPresentationModel {
    private final ControlStreams controlStream;
    g_2 detailSubscription;
    public List<Long> msgs = new LinkedList<Long>();

    public MoveEventReceivePM(ControlStreams controlStream) {
        this.controlStream = controlStream;
    }

    /**
     * The newest value goes first, so the latest one is at the top. The cast relies on msgs
     * staying a LinkedList.
     */
    public void addInterval(long interval) {
        ((LinkedList) msgs).addFirst(interval);
        firePropertyChange("msgs");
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

    /**
     * Every item from the tap output is prepended through addInterval. deinit must close the
     * handle.
     */
    public void init() {
        detailSubscription = controlStream.getTapOutput()
                .e()
                .a(c.a.a.a_2.a())
                .a(new c.c.b_2<g<Messages.Dispatch>>() {
                    @Override
                    public void call(g<Messages.Dispatch> item) {
                        addInterval(item.a());
                    }
                });
    }
}
