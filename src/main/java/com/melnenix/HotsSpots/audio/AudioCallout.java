/*
 * Builds a rounded gradient bubble holding a voice icon, with a small black triangle drawn beneath
 * it as a pointer. The constructor assembles the view tree, and animateIn can be called afterwards
 * to pop the whole bubble in with a scale-and-fade animation.
 */
package com.melnenix.HotsSpots.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garretor.melnenix.R;

@SuppressWarnings("deprecation")
public class AudioCallout extends RelativeLayout{
	
	public AudioCallout(Context context, String title) {
		super(context);
		
		LinearLayout frame = new LinearLayout(context);
		frame.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable background = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
				0xE6888888, 0xFF000000});
		background.setCornerRadius(6);
		background.setStroke(2, 0xDD000000);
		frame.setBackgroundDrawable(background);
		// The id lets the arrow's BELOW rule refer to this frame; without it the arrow would not
		// be placed under the frame.
		frame.setId(1);
		frame.setGravity(Gravity.CENTER_VERTICAL);
		frame.setPadding(10, 10, 10, 10);
		
		addView(frame, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		
		Arrow arrow = new Arrow(context);
		LayoutParams arrowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		arrowParams.addRule(RelativeLayout.BELOW, frame.getId());
		arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(arrow, arrowParams);
		
		
		// An inner vertical holder with side margins of 12 keeps the icon away from the frame's
		// edges.
		LinearLayout iconHolder = new LinearLayout(context);
		iconHolder.setGravity(Gravity.CENTER_VERTICAL);
		iconHolder.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(12, 0, 12, 0);
		frame.addView(iconHolder, layoutParams);
		
		ImageView img = new ImageView(getContext());
		img.setImageResource(R.drawable.imap_voice_icon);
		iconHolder.addView(img);
	}
	
	public void animateIn() {
		// Scales from zero to full size about a pivot at the horizontal centre and bottom edge, so
		// the bubble grows out of its pointer.
		ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		// Overshoot tension 1.2 lets the scale pass slightly beyond full size before settling.
		scaleAnim.setInterpolator(new OvershootInterpolator(1.2f));
		scaleAnim.setDuration(250);
		
		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(200);
		// Passing false keeps each child's own interpolator and duration, so the fade finishes at
		// 200 ms while the scale runs to 250 ms.
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(alphaAnim);
		startAnimation(animSet);
	}
	
	/** Small downward triangle drawn under the callout frame. */
	private static class Arrow extends View {
		
		private Paint mPaint = new Paint();
		private Path mPath = new Path();
		
		public Arrow(Context context) {
			super(context);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(0xFF000000);
			mPaint.setAntiAlias(true);
			// The path starts at the origin, so the triangle spans (0,0), (20,0) and (10,15): a
			// 20-wide top edge tapering to a point 15 below.
			mPath.lineTo(20, 0);
			mPath.lineTo(10, 15);
			mPath.close();
		}
		
		@Override
		public void onDraw(Canvas c) {
			c.drawPath(mPath, mPaint);
			super.onDraw(c);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec,
				int heightMeasureSpec) {
			// The fixed size matches the path's 20 by 15 bounds and ignores the parent's
			// constraints.
			setMeasuredDimension(20, 15);
		}
	}
}
