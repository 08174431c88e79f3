/*
 * Animates a view's rotation from 405 degrees back to 0 with an overshoot over 500 ms while the
 * bound RotateParams has running set. A false value ends a running animation, and null params are
 * ignored.
 */
package com.melnenix.awesomecollage.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class RotateBackAttribute implements PropertyViewAttribute<View, RotateParams> {
    String ROTATION = "rotation";
    ObjectAnimator rotateBackAnimator;
    boolean rotatingBack = false;
    @Override
    public void updateView(View view, RotateParams params) {
        if (params != null) {
            if (params.running) {
                if (rotateBackAnimator == null) {
                    // Built only on the first running update, so later RotateParams listeners and
                    // views are not picked up; ending at 0 returns the view upright after the
                    // forward rotation has left it at 405.
                    rotateBackAnimator = ObjectAnimator.ofFloat(view, ROTATION, 405, 0);
                    rotateBackAnimator.setInterpolator(new OvershootInterpolator());
                    rotateBackAnimator.setDuration(500);
                    if (params.listener != null) {
                        rotateBackAnimator.addListener(params.listener);
                    }
                }
                rotateBackAnimator.start();
                rotatingBack = true;
            } else {
                if (rotateBackAnimator != null && rotateBackAnimator.isRunning()) {
                    // end() snaps the view to 0 degrees instead of leaving it partway round.
                    rotateBackAnimator.end();
                }
                rotatingBack = false;
            }
        }
    }
}
