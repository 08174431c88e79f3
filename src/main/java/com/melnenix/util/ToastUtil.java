/*
 * Shows toasts from any thread through one shared Toast, so a new message replaces the one on
 * screen instead of queueing behind it.
 */
package com.melnenix.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object lock = new Object();
	
	public static void showToast(Context context, String message){
		showToastWithDuration(context, message, Toast.LENGTH_SHORT);
	}
	
	 public static void showToastWithDuration(final Context context, final String message, final int duration){
		 new Thread(new Runnable(){
			@Override
			public void run() {
				// Toast work is posted to the main looper and done under the lock; a reused toast
				// keeps the context of the call that created it.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (lock) {
							if(toast != null){
								toast.cancel();
								toast.setText(message);
								toast.setDuration(duration);
							} else {
								toast = Toast.makeText(context, message, duration);
							}
							toast.show();
						}
					}
				});
			}
		}).start();
	}
}
