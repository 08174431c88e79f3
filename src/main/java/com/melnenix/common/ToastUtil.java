/*
 * Shows toasts through one shared Toast: once made, later calls replace its text and duration and
 * show it again, so a new message replaces the current one instead of adding another.
 * showToastOnUiThread hands the call to MainThreadExecutor for background threads.
 */
package com.melnenix.common;

import android.content.Context;
import android.widget.Toast;

import com.melnenix.update.async.MainThreadExecutor;

public class ToastUtil {

    /**
     * Created with the first caller's context and kept in this static field from then on.
     */
    private static Toast toast = null;

    public static void showToastOnUiThread(final Context context, final String text, final int length) {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                showToast(context, text, length);
            }
        });
    }

    public static void showToast(Context context, String text, int length) {
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(length);
        } else {
            toast = Toast.makeText(context, text, length);
        }
        toast.show();
    }

    public static void show(Context context, String text, int length) {
        showToast(context, text, length);
    }
}
