/*
 * Shows short toasts, posting each request through MainThreadExecutor before it touches the Toast.
 * A single Toast is reused, so a new message replaces the text of the current one instead of
 * queuing another.
 */
package com.melnenix.injection;

import android.content.Context;
import android.widget.Toast;

import com.melnenix.update.async.MainThreadExecutor;

public class ToastHelper {
    Context context;
    MainThreadExecutor notifier;
    Toast toast = null;
    public ToastHelper(Context c, MainThreadExecutor notifier){
        context = c;
        this.notifier = notifier;
    }

    /**
     * The string is resolved on the calling thread, before the request is posted.
     */
    public void showToastResource(int resourceId){
        showToast(context.getResources().getString(resourceId));
    }

    public void show(int resourceId){
        showToastResource(resourceId);
    }

    public void show(CharSequence text){
        showToast(text);
    }

    public void showToast(final CharSequence text){
        notifier.execute(new Runnable() {
            @Override
            public void run() {
                showToastNow(text);
            }
        });
    }

    /**
     * This method is not posted through the executor, so it has to run on a thread Toast can use.
     * The toast field is created lazily and is not synchronized, and every call through showToast
     * goes via the same executor.
     */
    public void showToastNow(CharSequence text){
            if(toast ==null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            }else{
                toast.setText(text);
            }
            toast.show();
    }
}
