/*
 * Builds the activity's content from a layout bound to a presentation model through RoboBinding,
 * and closes the activity when an app-wide quit broadcast arrives. Each inflate call asks the
 * application's binder factory for a fresh view binder tied to this activity, so the application
 * context must be a UILApplication or the cast fails. onCreate registers the quit receiver and
 * onDestroy unregisters that same instance, so the two must stay paired.
 */
package com.melnenix.awesomecollage.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.ui.BaseActivity;
import com.melnenix.view.UILApplication;

import org.robobinding.InternalViewBinder;

public abstract class AbstractActivity extends BaseActivity {
    /**
     * Set in onCreate and handed to unregisterReceiver in onDestroy, so it is null only before
     * onCreate has run.
     */
    private QuitReceiver quitReceiver = null;
    private UILApplication getUilApplication() {
        return (UILApplication) getApplicationContext();
    }

    private void registerQuitReceiver() {
        quitReceiver = new QuitReceiver();
        IntentFilter filter = new IntentFilter("ACTION_APP_QUIT");
        registerReceiver(quitReceiver, filter);
    }

    /**
     * Binds the layout to the model and makes the result the whole content of the activity,
     * replacing any earlier content.
     */
    public View inflateView(int layoutId, Object rootPresentationModel) {
        InternalViewBinder viewBinder = getViewBinder();
        View view = viewBinder.inflateAndBind(layoutId, rootPresentationModel);
        setContentView(view);
        return view;
    }

    public View inflateViewInto(int layoutId, Object rootPresentationModel, ViewGroup container) {
        InternalViewBinder viewBinder = getViewBinder();
        viewBinder.inflateAndBind(layoutId, rootPresentationModel, container);
        // Returns the container's last child as the new view, which relies on inflateAndBind
        // appending the inflated root at the end of the container; if the container ends up empty
        // the index is -1 and getChildAt gives null.
        return container.getChildAt(container.getChildCount() - 1);
    }

    public InternalViewBinder getViewBinder() {
        UILApplication application = getUilApplication();
        return application.getBinderFactory().createInternalViewBinder(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerQuitReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(quitReceiver);
    }

    /**
     * Finishes the activity when the app-quit broadcast arrives.
     */
    class QuitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action finishes the activity; any other intent delivered here is ignored.
            if ("ACTION_APP_QUIT".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
