/*
 * A view that either draws two concentric circles centred in its bounds or, after an image
 * resource is shown, falls back to ImageView's normal drawing. The outer stroked circle has an
 * adjustable radius and the inner filled circle always has radius 20. reset returns to circle mode
 * with radius 20. Each change uses postInvalidate, so these methods can be called off the UI
 * thread.
 */
package com.melnenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AudioCircleAnim extends ImageView {
	private Paint strokePaint;
	private Paint fillPaint;
	private int circleRadius = 20;
	private boolean showingImage = false;
	private int frameCount = 0;
	private boolean running = true;
	
	public AudioCircleAnim(Context context) {
		super(context);
		initPaints();
	}
	
	public AudioCircleAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public AudioCircleAnim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	/**
	 * Both paints share one colour and alpha 200: the stroke paint outlines the variable ring and
	 * the fill paint paints the fixed inner dot.
	 */
	private void initPaints() {
		strokePaint = new Paint();
		strokePaint.setColor(0xff4dbac9);
		strokePaint.setAlpha(200);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		
		fillPaint = new Paint();
		fillPaint.setColor(0xff4dbac9);
		fillPaint.setAlpha(200);
		fillPaint.setAntiAlias(true);
	}
	
	public void reset() {
		showingImage = false;
		circleRadius = 20;
		postInvalidate();
	}
	
	/**
	 * While an image is shown the radius is stored but no redraw is requested, and a later reset
	 * overwrites it with 20.
	 */
	public void setCircleRadius(int radius) {
		circleRadius = radius;
		if(!showingImage)
			postInvalidate();
	}
	
	public void showImageResource(int drawableRes) {
		showingImage = true;
		setImageResource(drawableRes);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if(showingImage) {
			super.onDraw(canvas);
		}
		else {
			// With radius 35 the ring sits 15 px outside the dot; radii below 20 fall inside the
			// filled dot.
			canvas.drawCircle(getWidth()/2, getHeight()/2, circleRadius, strokePaint);
			canvas.drawCircle(getWidth()/2, getHeight()/2, 20, fillPaint);
		}
	}
}
