package com.melnenix.qr.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanner after five minutes without a decoded code, so an idle camera is not left
 * running. reset starts the five minutes again, stop ends the timer.
 */
public final class ActivityTimer {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ActivityFinisher finisher;

	public ActivityTimer(Activity activity) {
		finisher = new ActivityFinisher(activity);
		reset();
	}

	public void reset() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void stop() {
		handler.removeCallbacks(finisher);
	}
}
