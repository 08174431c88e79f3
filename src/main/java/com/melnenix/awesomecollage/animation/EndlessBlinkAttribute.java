/*
 * Starts the endless_blink view animation when the bound boolean is true and stops the view's
 * animation when it is false, both through AnimUtils. It keeps no state, so every true value calls
 * start again.
 */
package com.melnenix.awesomecollage.animation;

import android.view.View;

import com.melnenix.util.AnimUtils;
import com.garretor.melnenix.R;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class EndlessBlinkAttribute implements PropertyViewAttribute<View, Boolean> {
    @Override
    public void updateView(View view, Boolean blink) {
        if (blink) {
            AnimUtils.startAnimation(view, R.anim.endless_blink);
        } else {
            AnimUtils.stopAnimation(view);
        }
    }
}
