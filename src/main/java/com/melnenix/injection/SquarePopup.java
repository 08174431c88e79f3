/*
 * Shows one lazily built popup window for an Activity. Each show either places it below the upper
 * bar and status bar or drops it down from an anchor view. Each dismissal publishes 0 on
 * dismissSignal for subscribers. Screen sizes and the window arrive by field injection after
 * construction, while the bar offsets are measured again on every show.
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

public class SquarePopup {
    @Named("screen_width")
    @Inject
    public int screenWidth;
    @Named("screen_height")
    @Inject
    public int screenHeight;
    /**
     * Not injected; both are overwritten on each show call.
     */
    public int upperBarHeight;
    public int statusBarOffset;
    @Named("square_select")
    @Inject
    Lazy<PopupWindow> squareWindow;
    /**
     * Each subscriber sees only the dismissals that happen after it subscribes.
     */
    public rx.subjects.PublishSubject<Integer> dismissSignal
            = rx.subjects.PublishSubject.create();
    Activity activity;


    @Inject
    public SquarePopup(Activity activity) {
        this.activity = activity;
    }

    public int getUpperBarHeight() {
        return  activity.getResources().getDimensionPixelOffset(R.dimen.upper_bar_height);
    }

    /**
     * The top of the decor view's visible display frame is taken as the status bar height. A frame
     * starting at y = 72 gives 72.
     */
    public Integer getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;

        return statusBarHeight;
    }

    public void show(View anchor) {
        upperBarHeight = getUpperBarHeight();
        statusBarOffset = getStatusBarHeight(activity);
        // With an upper bar of 96 and a status bar of 72, the window goes at y = 168 and x = 0.
        int y = upperBarHeight + statusBarOffset;
        int x = 0;
        View parentView = activity.getWindow().getDecorView();
        // A null anchor places the window at fixed offsets from the decor view; otherwise it drops
        // down from the anchor.
        if(anchor == null)
            squareWindow.get().showAtLocation(parentView, 0, x, y);
        else
            squareWindow.get().showAsDropDown(anchor);

        // The listener is set after every show, and each call replaces the previous one, so only
        // one emission happens per dismissal.
        squareWindow.get().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissSignal.onNext(0);
            }
        });

    }

}
