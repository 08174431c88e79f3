/*
 * Keeps one Notification per friend id and counts messages on it. Each getNotification call
 * creates the entry on first use, with the sound and vibration preferences and auto-cancel, then
 * raises number. removeNotification drops the entry, so the next count starts again at 1.
 */
package com.melnenix.service;

import android.app.Notification;

import com.melnenix.common.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class NotificationCache {
    Map<Long, Notification> notifications = new HashMap<>();

    public void removeNotification(Long friendId) {
        notifications.remove(friendId);
    }

    public Notification getNotification(Long friendId) {
        Notification notification = notifications.get(friendId);
        if (notification == null) {
            notification = new Notification();
            // Preferences are read only when an entry is created, so later changes apply only
            // after removeNotification.
            notification.defaults = 0;
            if (AppPrefs.isShakeEnabled()) {
                notification.defaults = Notification.DEFAULT_VIBRATE;
            }
            if (AppPrefs.isSoundEnabled()) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notifications.put(friendId, notification);
        }

        notification.number++;

        return notification;
    }
}
