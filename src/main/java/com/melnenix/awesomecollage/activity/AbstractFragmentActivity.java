package com.melnenix.awesomecollage.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.ui.BaseFragmentActivity;
import com.melnenix.view.UILApplication;

import org.robobinding.ViewBinder;

/**
 * Same binding helpers as AbstractActivity, but with no quit receiver, so these activities ignore
 * the quit broadcast.
 */
public abstract class AbstractFragmentActivity extends BaseFragmentActivity {
    private UILApplication getUilApplication() {
        return (UILApplication) getApplicationContext();
    }

    public View inflateView(int layoutId, Object rootPresentationModel) {
        ViewBinder viewBinder = getViewBinder();
        View view = viewBinder.inflateAndBind(layoutId, rootPresentationModel);
        setContentView(view);
        return view;
    }

    public View inflateViewInto(int layoutId, Object rootPresentationModel, ViewGroup container) {
        ViewBinder viewBinder = getViewBinder();
        // Unlike AbstractActivity, this returns whatever inflateAndBind returns for the container.
        return viewBinder.inflateAndBind(layoutId, rootPresentationModel, container);
    }

    public ViewBinder getViewBinder() {
        UILApplication application = getUilApplication();
        return application.getBinderFactory().createViewBinder(this);
    }

    /**
     * The container only supplies layout parameters. The caller must attach the returned view
     * itself.
     */
    public View inflateViewWithoutAttaching(int layoutId, Object rootPresentationModel, ViewGroup container) {
        ViewBinder viewBinder = getViewBinder();
        return viewBinder.inflateAndBindWithoutAttachingToRoot(layoutId, rootPresentationModel, container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
