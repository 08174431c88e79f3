package com.melnenix.Control.model;

/**
 * A chat text shown during a control session.
 */
public class TagPayload extends Payload {
    public String text;
}
