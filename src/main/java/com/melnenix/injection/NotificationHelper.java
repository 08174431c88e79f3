package com.melnenix.injection;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.melnenix.update.async.MainThreadExecutor;
import com.garretor.melnenix.R;

import javax.inject.Inject;

/**
 * Shows short control notices (right changed and the like) in the status bar, posted from the
 * main thread. A new notice replaces the previous one.
 */
public class NotificationHelper {
    private static final int NOTIFICATION_ID = R.string.app_name;

    NotificationManager notificationManager;
    Context context;
    MainThreadExecutor mainThreadExecutor;

    @Inject
    public NotificationHelper(NotificationManager notificationManager, Context context, MainThreadExecutor mainThreadExecutor) {
        this.notificationManager = notificationManager;
        this.context = context;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    public void showMessage(final int resId) {
        mainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Notification notification = new Notification.Builder(context)
                        .setSmallIcon(context.getApplicationInfo().icon)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(context.getString(resId))
                        .setAutoCancel(true)
                        .build();
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        });
    }
}
