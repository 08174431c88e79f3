package com.melnenix.Control.model;

/**
 * A person in a control session. State 4 means the person has joined.
 */
public class Participant {
    public static final int STATE_JOINED = 4;

    public long peerId;
    public String nickName;
    public String headUrl;
    int state;

    public Participant(long peerId, String nickName, String headUrl) {
        this.peerId = peerId;
        this.nickName = nickName;
        this.headUrl = headUrl;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return peerId + "(" + nickName + "," + state + ")";
    }
}
