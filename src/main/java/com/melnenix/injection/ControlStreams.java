package com.melnenix.injection;

import com.melnenix.Control.model.Messages;

import rx.subjects.PublishSubject;

import javax.inject.Inject;

/**
 * The message streams of control sessions, one instance for the app. Messages that arrive from
 * the socket are put on the incoming streams (session end: Ack, image message: Alert, text:
 * Carrier, voice: Inbound, link, attribute: Vector3, dispatch); the screens put what they send
 * on messageOutput (Alert, Nop) and touchOutput (Dispatch), which WatchManager sends out.
 */
public class ControlStreams {
    final PublishSubject<Messages.Ack> sessionEndInput = PublishSubject.create();
    final PublishSubject<Messages.Alert> imageMessageInput = PublishSubject.create();
    final PublishSubject<Messages.Carrier> textInput = PublishSubject.create();
    final PublishSubject<Messages.Inbound> voiceInput = PublishSubject.create();
    final PublishSubject<Messages.Link> linkEvents = PublishSubject.create();
    final PublishSubject<Messages.Vector3> attributeEvents = PublishSubject.create();
    final PublishSubject<Messages.Dispatch> dispatchEvents = PublishSubject.create();
    final PublishSubject<Messages.Envelope> messageOutput = PublishSubject.create();
    final PublishSubject<Messages.Dispatch> touchOutput = PublishSubject.create();

    @Inject
    public ControlStreams() {
    }

    public PublishSubject<Messages.Ack> getSessionEndInput() {
        return sessionEndInput;
    }

    public PublishSubject<Messages.Alert> getImageMessageInput() {
        return imageMessageInput;
    }

    public PublishSubject<Messages.Carrier> getTextInput() {
        return textInput;
    }

    public PublishSubject<Messages.Inbound> getVoiceInput() {
        return voiceInput;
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

    public PublishSubject<Messages.Envelope> getMessageOutput() {
        return messageOutput;
    }

    public PublishSubject<Messages.Dispatch> getTouchOutput() {
        return touchOutput;
    }
}
