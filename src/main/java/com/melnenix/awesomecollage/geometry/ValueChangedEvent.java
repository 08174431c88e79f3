/*
 * RoboBinding view event carrying an index and a float ratio. The two-argument constructor leaves
 * ratio at its default 0, and the three-argument one chains to it before setting ratio.
 */
package com.melnenix.awesomecollage.geometry;

import android.view.View;

import org.robobinding.widget.view.AbstractViewEvent;

public class ValueChangedEvent extends AbstractViewEvent {
    public int index;
    public float ratio;

    public ValueChangedEvent(View view, int index, float ratio) {
        this(view, index);
        this.ratio = ratio;
    }

    public ValueChangedEvent(View view, int index) {
        super(view);
        this.index = index;
    }

}
