package com.melnenix.HotsSpots.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A speech bubble showing a text mark, with a downward arrow under it. The mark's text is the
 * HTML the text editor's coloured span was saved as.
 */
@SuppressWarnings("deprecation")
public class TextCallout extends RelativeLayout {

	public TextCallout(Context context, String text) {
		super(context);

		LinearLayout frame = new LinearLayout(context);
		frame.setOrientation(LinearLayout.HORIZONTAL);
		GradientDrawable background = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
				0xE6888888, 0xFF000000});
		background.setCornerRadius(6);
		background.setStroke(2, 0xDD000000);
		frame.setBackgroundDrawable(background);
		// The arrow's BELOW rule refers to this id.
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

		TextView label = new TextView(context);
		label.setTextColor(0xFFFFFFFF);
		label.setMaxWidth(400);
		label.setText(Html.fromHtml(text));
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(12, 0, 12, 0);
		frame.addView(label, labelParams);
	}

	/**
	 * Grows the bubble out of its arrow (bottom centre) while fading it in.
	 */
	public void animateIn() {
		ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
		scaleAnim.setInterpolator(new OvershootInterpolator(1.2f));
		scaleAnim.setDuration(250);

		AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		alphaAnim.setDuration(200);
		AnimationSet animSet = new AnimationSet(false);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(alphaAnim);
		startAnimation(animSet);
	}

	/** Small downward triangle, 20 by 15 pixels, under the bubble. */
	private static class Arrow extends View {

		private Paint mPaint = new Paint();
		private Path mPath = new Path();

		public Arrow(Context context) {
			super(context);
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(0xFF000000);
			mPaint.setAntiAlias(true);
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
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(20, 15);
		}
	}
}
