/*
 * Abstract View base holding the text, outline flag and font ascent that label subclasses measure
 * and draw.
 */
package com.melnenix.HotsSpots.widgets;

import android.content.Context;
import android.view.View;

public abstract class BaseLabelView extends View implements SpotItem {
    protected boolean outlined = false;
    protected int ascent;
    protected String text;

    public BaseLabelView(Context context) {
        super(context);
    }
}
