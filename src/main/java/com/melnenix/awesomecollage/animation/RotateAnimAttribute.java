/*
 * Rotates a view forward with an overshoot while the bound RotateParams has running set, and ends
 * the rotation once running is cleared. Null params are ignored.
 */
package com.melnenix.awesomecollage.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class RotateAnimAttribute implements PropertyViewAttribute<View, RotateParams> {
    String ROTATION = "rotation";
    ObjectAnimator rotateAnimator;
    boolean rotating = false;
    @Override
    public void updateView(View view, RotateParams params) {
        if (params != null) {
            if (params.running) {
                if (rotateAnimator == null) {
                    // The animator is built only on the first running update, so the view, the 0
                    // to 405 degree range and the listener from that first RotateParams stay for
                    // every later start; 405 degrees is one full turn plus 45.
                    rotateAnimator = ObjectAnimator.ofFloat(view, ROTATION, 0, 405);
                    rotateAnimator.setInterpolator(new OvershootInterpolator());
                    rotateAnimator.setDuration(500);
                    if (params.listener != null) {
                        rotateAnimator.addListener(params.listener);
                    }
                }
                rotateAnimator.start();
                rotating = true;
            } else {
                if (rotateAnimator != null && rotateAnimator.isRunning()) {
                    // end() snaps the view to the final 405 degrees instead of stopping it
                    // mid-turn.
                    rotateAnimator.end();
                }
                rotating = false;
            }
        }
    }
}
