/*
 * RoboBinding view event carrying a rectangle as four public int edges (left, top, right, bottom)
 * alongside its source view.
 */
package com.melnenix.awesomecollage.geometry;

import android.view.View;

import org.robobinding.widget.view.AbstractViewEvent;

public class RegionEvent extends AbstractViewEvent {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public RegionEvent(View view, int left, int top, int right, int bottom) {
        super(view);
        this.left= left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
