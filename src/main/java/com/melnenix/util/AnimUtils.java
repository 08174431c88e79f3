package com.melnenix.util;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Starts and stops view animations given as anim resources.
 */
public class AnimUtils {

	public static void startAnimation(View view, int animRes) {
		view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animRes));
	}

	public static void stopAnimation(View view) {
		view.clearAnimation();
	}
}
