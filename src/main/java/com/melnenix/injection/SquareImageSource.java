package com.melnenix.injection;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.melnenix.entity.SquareImage;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows and closes the "more" popup of the square pager over the activity's decor view. The
 * window is built on its first get(); its MorePMSquare follows the current image by itself.
 */
public class SquareImageSource {
    @Named("screen_width")
    @Inject public int screenWidth;
    @Named("upper_bar_height")
    @Inject public int upperBarHeight;
    @Named("status_bar_height")
    @Inject public Lazy<Integer> statusBarHeight;
    @Named("more_window_square")
    @Inject Lazy<PopupWindow> moreWindowSquare;
    Activity activity;

    @Inject
    public SquareImageSource(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same place as the viewer's more window: horizontal centre, just below both bars.
     */
    public void showMore(SquareImage image, int position) {
        int x = screenWidth / 2;
        int y = upperBarHeight + statusBarHeight.get() + 2;
        View parentView = activity.getWindow().getDecorView();
        moreWindowSquare.get().showAtLocation(parentView, 0, x, y);
    }

    public void close() {
        if (moreWindowSquare != null && moreWindowSquare.get().isShowing()) {
            moreWindowSquare.get().dismiss();
        }
    }
}
