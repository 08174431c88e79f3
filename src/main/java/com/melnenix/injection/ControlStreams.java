package com.melnenix.injection;

import com.melnenix.Control.model.Messages;

import rx.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * The message streams of control sessions, one instance for the app. Messages that arrive from
 * the socket are put on the incoming streams (pinch: Ack, end: Alert, zoom: Carrier, pan:
 * Inbound, link, attribute: Vector3, dispatch); the screens put what they send on moveInput
 * (Alert, Nop) and moveOutput (Dispatch), which WatchManager sends out.
 */
public class ControlStreams {
    final PublishSubject<Messages.Ack> pinchInput = PublishSubject.create();
    final PublishSubject<Messages.Alert> endInput = PublishSubject.create();
    final PublishSubject<Messages.Carrier> zoomInput = PublishSubject.create();
    final PublishSubject<Messages.Inbound> panInput = PublishSubject.create();
    final PublishSubject<Messages.Link> linkEvents = PublishSubject.create();
    final PublishSubject<Messages.Vector3> attributeEvents = PublishSubject.create();
    final PublishSubject<Messages.Dispatch> dispatchEvents = PublishSubject.create();
    final PublishSubject<Messages.Envelope> moveInput = PublishSubject.create();
    final PublishSubject<Messages.Dispatch> moveOutput = PublishSubject.create();

    @Inject
    public ControlStreams() {
    }

    public PublishSubject<Messages.Ack> getPinchInput() {
        return pinchInput;
    }

    public PublishSubject<Messages.Alert> getEndInput() {
        return endInput;
    }

    public PublishSubject<Messages.Carrier> getZoomInput() {
        return zoomInput;
    }

    public PublishSubject<Messages.Inbound> getPanInput() {
        return panInput;
    }

    public PublishSubject<Messages.Link> linkEvents() {
        return linkEvents;
    }

    public PublishSubject<Messages.Vector3> attributeEvents() {
        return attributeEvents;
    }

    public PublishSubject<Messages.Dispatch> dispatchEvents() {
        return dispatchEvents;
    }

    public PublishSubject<Messages.Envelope> getMoveInput() {
        return moveInput;
    }

    public PublishSubject<Messages.Dispatch> getMoveOutput() {
        return moveOutput;
    }
}
