package com.melnenix.Control.model;

/**
 * Content carried by a control message: the text of a chat line or the location of a voice.
 */
public class Payload {
    public String content;
}
