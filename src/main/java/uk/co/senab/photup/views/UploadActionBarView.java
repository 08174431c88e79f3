/*
 * Pulses one view with a looping fade: fadeIn starts the cycle_fade animation on it and makes it
 * visible, onAnimationEnd restarts the animation while that view stays visible, and fadeOut hides
 * it and clears the animation, which ends the loop.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.garretor.melnenix.R;

public class UploadActionBarView extends RelativeLayout implements Animation.AnimationListener {
	
	private final Animation fadeAnimation;
	
	public UploadActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.cycle_fade);
		fadeAnimation.setAnimationListener(this);
	}

	/**
	 * Every method here acts only when this returns a view; with null, fadeIn, fadeOut and the
	 * restart do nothing.
	 */
	private View getAnimatedView() {
		return null;
	}
	
	public void fadeIn() {
		View v = getAnimatedView();
		if (v != null && v.getVisibility() != View.VISIBLE) {
			v.startAnimation(fadeAnimation);
			v.setVisibility(View.VISIBLE);
		}
	}
	
	public void fadeOut() {
		View v = getAnimatedView();
		if (v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
			v.clearAnimation();
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		View v = getAnimatedView();
		if (v != null && v.getVisibility() == View.VISIBLE) {
			v.startAnimation(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
