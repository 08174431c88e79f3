package com.melnenix.Control.model;

import com.melnenix.entity.FriendInfo;

/**
 * One invited person of a control request: a tag, the person's id, whether it is chosen, and the
 * friend record.
 */
public class TaggedValue {
    public int tag;
    public long value;
    public boolean checked;
    public FriendInfo friend;

    public TaggedValue(int tag, long value, boolean checked, FriendInfo friend) {
        this.tag = tag;
        this.value = value;
        this.checked = checked;
        this.friend = friend;
    }
}
