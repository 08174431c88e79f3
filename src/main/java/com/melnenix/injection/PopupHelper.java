/*
 * Shows two injected popup windows just below the activity's upper bar and reports each dismissal
 * as a 0 on a PublishSubject. The activity comes through the constructor, and the popups and
 * screen size come through field injection afterwards, so showing a popup requires injection to
 * have run. Each show first recomputes the bar height from the dimension resource and the top of
 * the visible window frame. For example, with a width of 1080, a bar of 96 and a top of 48, the
 * catalog appears at (270, 146) and the select popup at (0, 144).
 */
package com.melnenix.injection;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.garretor.melnenix.R;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

public class PopupHelper {
    @Inject
    @Named("square_catalog")
    Lazy<PopupWindow> catalogPopup;

    @Inject
    @Named("square_select")
    Lazy<PopupWindow> selectPopup;

    @Inject
    @Named("screen_width")
    public int screenWidth;

    @Inject
    @Named("screen_height")
    public int screenHeight;

    public int upperBarHeight;
    public int windowTop;
    /**
     * A PublishSubject delivers the 0 only to subscribers that are present at the moment of
     * dismissal, and earlier dismissals are not replayed.
     */
    public rx.subjects.PublishSubject<Integer> catalogDismissSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<Integer> selectDismissSubject = rx.subjects.PublishSubject.create();

    Activity activity;

    @Inject
    public PopupHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * frame.top is the top of the visible display area, which is usually the status bar height,
     * and it is 0 before the window is laid out.
     */
    public Integer getWindowTop(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public void showCatalog() {
        // Gravity 0 in showAtLocation means offsets count from the top-left corner. The catalog is
        // shifted a quarter of the screen width to the right and sits 2 pixels lower than the
        // select popup.
        int xOffset = screenWidth / 4;
        upperBarHeight = getUpperBarHeight();
        windowTop = getWindowTop(activity);
        int yOffset = upperBarHeight + windowTop + 2;
        View v = activity.getWindow().getDecorView();
        catalogPopup.get().showAtLocation(v, 0, xOffset, yOffset);
        // The dismiss listener is set after showing, and each show replaces the previous listener.
        catalogPopup.get().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                catalogDismissSubject.onNext(0);
            }
        });
    }

    public void hideCatalog() {
        // Lazy.get() creates the popup on first use, so calling hide before any show still builds
        // the window.
        PopupWindow popup = catalogPopup.get();
        if(popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void showSelect() {
        upperBarHeight = getUpperBarHeight();
        windowTop = getWindowTop(activity);
        int yOffset = upperBarHeight + windowTop;

        View v = activity.getWindow().getDecorView();
        selectPopup.get().showAtLocation(v, 0, 0, yOffset);
        selectPopup.get().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectDismissSubject.onNext(0);
            }
        });
    }

    public void hideSelect() {
        final PopupWindow p = selectPopup.get();
        if(p != null && p.isShowing()) {
            p.dismiss();
        }
    }

     /**
      * Reads the resource size in pixels each time rather than using a cached injected value.
      */
     public int getUpperBarHeight() {
        return activity.getResources().getDimensionPixelOffset(R.dimen.upper_bar_height);
     }
}
