/*
 * Gives dialogs a cancelable default and a way to set their content from a layout bound to a
 * presentation model. The binder comes from the application's binder factory and is created
 * against the dialog's own context, so the application context must be a UILApplication. The
 * dialog subclasses here call inflateView from their constructors.
 */
package com.melnenix.awesomecollage.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melnenix.view.UILApplication;

import org.robobinding.InternalViewBinder;
import org.robobinding.binder.BinderFactory;

public class BaseDialog extends Dialog {
    private final Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setCancelable(true);
    }

    private UILApplication getUilApplication() {
        return (UILApplication) getContext().getApplicationContext();
    }

    protected void inflateView(final int layoutId, Object presentationModel) {
        final UILApplication application = getUilApplication();
        final BinderFactory binderFactory = application.getBinderFactory();
        // The binder is built on getContext(), which for the themed constructor is a theme wrapper
        // around the context passed in, so inflated views pick up the dialog theme.
        final Context context = getContext();
        InternalViewBinder viewBinder = binderFactory.createInternalViewBinder(context);
        View view = viewBinder.inflateAndBind(layoutId, presentationModel);
        setContentView(view);
    }
}
