package com.melnenix.awesomecollage.cache;

import android.content.Context;

import com.app.imageloader.r;
import com.a.a.m;

public class QueueHolder {

    private static m queue;

    private QueueHolder() {
    }

    /**
     * Throws until initQueue has been called at least once.
     */
    public static m getQueue() {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        } else {
            return queue;
        }
    }

    /**
     * Each call replaces any queue already held.
     */
    public static void initQueue(Context context) {
        queue = r.a(context);
    }

}
