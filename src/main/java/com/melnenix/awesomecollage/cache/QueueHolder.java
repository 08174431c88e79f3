/*
 * Holds one static Volley request queue: initQueue must be called with a Context before getQueue,
 * which otherwise throws IllegalStateException, and a second initQueue replaces the queue.
 */
package com.melnenix.awesomecollage.cache;

import android.content.Context;

import com.app.imageloader.Volley;
import com.android.volley.RequestQueue;

public class QueueHolder {

    private static RequestQueue queue;

    private QueueHolder() {
    }

    public static RequestQueue getQueue() {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        } else {
            return queue;
        }
    }

    public static void initQueue(Context context) {
        queue = Volley.newRequestQueue(context);
    }

}
