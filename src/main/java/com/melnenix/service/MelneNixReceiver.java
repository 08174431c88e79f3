/*
 * Listens for broadcasts and, when the action equals loginFailAction, asks the application to quit
 * and restart; any other action is ignored.
 */
package com.melnenix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnenix.view.UILApplication;

public class MelneNixReceiver extends BroadcastReceiver {
	
	public static String loginFailAction = "melnenix.authenticator.loginfail.action";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(loginFailAction)) {
			UILApplication.quitAndRestart();
		}
	}

}
