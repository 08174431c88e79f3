/*
 * Started service that creates a Timer and schedules a task to run at once and then every 1000 ×
 * 1800 ms. onBind returns null, so clients cannot bind to it. The timer is cancelled when the
 * service is destroyed.
 */
package com.melnenix.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateService extends Service {
	final long period = 1800;
	Timer timer;
	TimerTask timerTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		// periodic task, runs every 30 minutes and currently does nothing
		timerTask = new TimerTask() {
			@Override
			public void run() {
			}
		};
		timer.schedule(timerTask, 0, 1000 * 1800);
	}

	@Override
	public void onDestroy() {
		// Cancelling ends the timer's background thread, so no task outlives the service.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}
