/*
 * Gives a ViewPager page an animation loaded from one resource each time the pager transforms it.
 * The scroll position is ignored, so every page and offset gets the same animation.
 */
package com.melnenix.animation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationPageTransformer implements ViewPager.PageTransformer {
    private Context context;
    private int animationResId = 0;
	public AnimationPageTransformer(Context context, int animationResId) {
		this.context = context;
		this.animationResId = animationResId;
	}

    @Override
	public void transformPage(View view, float position) {
		// A new Animation is inflated on every call rather than reusing one instance.
		view.setAnimation(AnimationUtils.loadAnimation(context, animationResId));
	}
}
