/*
 * Inflates layouts bound to a presentation model through RoboBinding for fragment activities,
 * without any quit receiver. Each call takes a new binder from the application's binder factory,
 * which requires the application context to be a UILApplication. The three inflate forms differ in
 * where the view goes: set as the content, added to a container, or returned detached for the
 * caller to place.
 */
package com.melnenix.awesomecollage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.ui.BaseFragmentActivity;
import com.melnenix.view.UILApplication;

import org.robobinding.InternalViewBinder;

public abstract class AbstractFragmentActivity extends BaseFragmentActivity {
    private UILApplication getUilApplication() {
        return (UILApplication) getApplicationContext();
    }

    public View inflateView(int layoutId, Object rootPresentationModel) {
        InternalViewBinder viewBinder = getViewBinder();
        View view = viewBinder.inflateAndBind(layoutId, rootPresentationModel);
        setContentView(view);
        return view;
    }

    public View inflateViewInto(int layoutId, Object rootPresentationModel, ViewGroup container) {
        InternalViewBinder viewBinder = getViewBinder();
        // Returns exactly what inflateAndBind returns for the container form, unlike the plain
        // activity base, which looks up the container's last child instead.
        return viewBinder.inflateAndBind(layoutId, rootPresentationModel, container);
    }

    public InternalViewBinder getViewBinder() {
        UILApplication application = getUilApplication();
        return application.getBinderFactory().createInternalViewBinder(this);
    }

    /**
     * The view is inflated without a parent (RoboBinding 0.8.4 has no parent-only form), so the
     * container is not used. The caller must attach the returned view itself.
     */
    public View inflateViewWithoutAttaching(int layoutId, Object rootPresentationModel, ViewGroup container) {
        InternalViewBinder viewBinder = getViewBinder();
        return viewBinder.inflateAndBind(layoutId, rootPresentationModel);
    }

    /**
     * Both lifecycle overrides only delegate to the superclass and add no setup or teardown of
     * their own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
