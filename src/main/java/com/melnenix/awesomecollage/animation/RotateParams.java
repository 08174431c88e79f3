/*
 * Carries the values passed to the rotate attributes: running chooses between starting and ending
 * the animation, and listener is attached only when an attribute first builds its animator.
 */
package com.melnenix.awesomecollage.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public class RotateParams {
    public boolean running;
    public ObjectAnimator animator;
    public Animator.AnimatorListener listener;

    public RotateParams(boolean running, Animator.AnimatorListener listener, ObjectAnimator animator) {
        this.running = running;
        this.listener = listener;
        this.animator = animator;
    }
}
