// Stand-in for Google Analytics for Android v3 (libGoogleAnalyticsServices, com.google.analytics.tracking.android.EasyTracker),
// which no registry serves: only the members the app calls. Screen views are kept in memory and logged, nothing is sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {

	private static final String TAG = "EasyTracker";

	private static EasyTracker instance;

	private final List<String> screens = new ArrayList<String>();

	private int activeActivities;

	private EasyTracker(Context context) {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker(context.getApplicationContext() != null
					? context.getApplicationContext() : context);
		}
		return instance;
	}

	/** Records a screen view for the started activity. */
	public synchronized void activityStart(Activity activity) {
		String screen = activity.getClass().getCanonicalName();
		screens.add(screen);
		activeActivities++;
		Log.d(TAG, "screen view " + screen);
	}

	/** Ends the started activity's visit; when none is left the session ends. */
	public synchronized void activityStop(Activity activity) {
		if (activeActivities > 0) {
			activeActivities--;
		}
		if (activeActivities == 0) {
			Log.d(TAG, "session end after " + screens.size() + " screen views");
		}
	}
}
