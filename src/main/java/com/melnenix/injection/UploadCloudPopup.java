/*
 * Shows one lazily built upload popup at the left edge, just below the upper bar and status bar,
 * and publishes 0 on dismissSignal each time it closes. Screen sizes and the window arrive by
 * field injection after construction, and the bar offsets are measured again on each show. dismiss
 * closes the window only if it is showing.
 */
package com.melnenix.injection;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.garretor.melnenix.R;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class UploadCloudPopup {
    @Named("screen_width")
    @Inject
    public int screenWidth;
    @Named("screen_height")
    @Inject
    public int screenHeight;
    /**
     * Not injected; both are set again on each show.
     */
    public int upperBarHeight;
    public int statusBarOffset;
    @Named("upload_to_cloud_select")
    @Inject
    Lazy<PopupWindow> uploadWindow;
    public rx.subjects.PublishSubject<Integer> dismissSignal
            = rx.subjects.PublishSubject.create();
    Activity activity;


    @Inject
    public UploadCloudPopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Takes the top of the decor view's visible display frame as the status bar height. A frame
     * whose top is 72 gives 72.
     */
    public Integer getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;

        return statusBarHeight;
    }

    public void show() {
        upperBarHeight = getUpperBarHeight();
        statusBarOffset = getStatusBarHeight(activity);
        // With an upper bar of 96 and a status bar of 72, y is 168, and x is fixed at 0.
        int y = upperBarHeight + statusBarOffset;
        View parentView = activity.getWindow().getDecorView();
        uploadWindow.get().showAtLocation(parentView, 0, 0, y);
        // Setting the listener on each show replaces the previous one, so each dismissal emits
        // only once.
        uploadWindow.get().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissSignal.onNext(0);
            }
        });

    }

    public void dismiss() {
        // get() builds the window if it was not built yet, so dismissing before any show creates a
        // window that is not showing and then skips it.
        PopupWindow window = uploadWindow.get();
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /**
     * Read from resources on each call and rounded down to whole pixels.
     */
    public int getUpperBarHeight() {
        return  activity.getResources().getDimensionPixelOffset(R.dimen.upper_bar_height);
    }
}
