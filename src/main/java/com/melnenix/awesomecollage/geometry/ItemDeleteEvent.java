/*
 * RoboBinding view event carrying the adapter position of the row whose delete action fired.
 */
package com.melnenix.awesomecollage.geometry;

import android.view.View;

import org.robobinding.widget.view.AbstractViewEvent;

public class ItemDeleteEvent extends AbstractViewEvent {
    public int position;

    public ItemDeleteEvent(View view, int position) {
        super(view);
        this.position = position;
    }
}
