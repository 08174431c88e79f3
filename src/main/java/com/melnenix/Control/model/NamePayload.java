package com.melnenix.Control.model;

/**
 * The name (location) of a voice to play during a control session.
 */
public class NamePayload extends Payload {
    public String name;
}
