/*
 * Plays the blink animator on a view while the bound boolean is true and ends it when the value
 * turns false.
 */
package com.melnenix.awesomecollage.animation;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

import com.garretor.melnenix.R;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class BlinkAttribute implements PropertyViewAttribute<View, Boolean> {
    /**
     * Loaded on the first true value and reused afterwards; each attribute instance keeps its own
     * animator.
     */
    AnimatorSet blinkAnimator;
    @Override
    public void updateView(View view, Boolean blink) {
        if (blink) {
            // A true value that arrives while the blink is still running is ignored, so repeated
            // updates do not restart it.
            if (blinkAnimator == null || !blinkAnimator.isRunning()) {
                if (blinkAnimator == null) {
                    blinkAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), R.animator.blink);
                }
                blinkAnimator.setTarget(view);
                blinkAnimator.start();
            }
        } else {
            if (blinkAnimator != null && blinkAnimator.isRunning()) {
                // end() moves the animator straight to its final values instead of leaving the
                // view mid-blink.
                blinkAnimator.end();
            }
        }
    }
}
