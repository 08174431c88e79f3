/*
 * Broadcasts socket status codes to registered StatusListeners through one lazily created
 * instance. notifyStatus posts each callback to MainThreadExecutor, while addListener ignores a
 * listener already present and immediately calls a new one with CoreService.getSocketState() on
 * the caller's thread.
 */
package com.melnenix.service;

import com.melnenix.update.async.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

public class StatusDispatcher {
    static StatusDispatcher instance = null;
    List<StatusListener> listeners = new ArrayList<>();

    private StatusDispatcher() {
    }

    public static StatusDispatcher getInstance() {
        if (instance == null) {
            instance = new StatusDispatcher();
        }
        return instance;
    }

    public void notifyStatus(final int status) {
        // Each listener gets its own posted Runnable that captures the status, so later changes to
        // the list do not affect callbacks already queued.
        for (final StatusListener listener : listeners) {
            MainThreadExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onStatusChanged(status);
                }
            });
        }
    }

    public void addListener(StatusListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        listener.onStatusChanged(CoreService.getSocketState());
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }


    public interface StatusListener {
        void onStatusChanged(int status);
    }
}
