/*
 * Keeps the activity and passes the request code up, inheriting the caption, icons and presses
 * from UniversalActionBarPM.
 */
package com.melnenix.ui.pm;

import android.app.Activity;

import com.melnenix.fregment.pm.UniversalActionBarPM;

public class SettingAutoPlayExPM extends UniversalActionBarPM {

	Activity activity;

	public SettingAutoPlayExPM(Activity activity,
			int requestCodeForNavigateToAddress) {
		super(requestCodeForNavigateToAddress);
		this.activity = activity;
	}
}
