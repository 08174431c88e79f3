/*
 * Spins a view through one full turn every 2 seconds, repeating without end, while the bound
 * boolean is true, and ends the spin when it turns false.
 */
package com.melnenix.awesomecollage.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class SpinAttribute implements PropertyViewAttribute<View, Boolean> {
    String ROTATION = "rotation";
    ObjectAnimator spinAnimator;
    boolean spinning = false;
    @Override
    public void updateView(View view, Boolean isSpin) {
        if (isSpin) {
            // The spinning flag keeps repeated true values from stacking animators, and after a
            // false value the next true builds a fresh animator for the current view.
            if (spinAnimator == null || !spinning) {
                spinAnimator = ObjectAnimator.ofFloat(view, ROTATION, 0, 360);
                spinAnimator.setDuration(2000);
                spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                spinAnimator.start();
                spinning = true;
            }
        } else {
            if (spinAnimator != null && spinAnimator.isRunning()) {
                spinAnimator.end();
            }
            spinning = false;
        }
    }
}
