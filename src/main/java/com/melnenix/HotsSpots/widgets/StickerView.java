/*
 * A SpotItem ImageView, creatable only from this package, with a GestureTouchListener attached on
 * construction.
 */
package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.melnenix.HotsSpots.widgets.multitouchlisten.GestureTouchListener;

public class StickerView extends ImageView implements SpotItem {
    StickerView(Context context) {
        super(context);

        this.setOnTouchListener(new GestureTouchListener());
    }
}
