/*
 * Plots a running line graph into an offscreen bitmap created in onSizeChanged. Each addValue
 * draws one segment stepWidth pixels right of the previous point and requests a redraw. Once x
 * reaches the width, onDraw wraps back to the left edge, clears the bitmap and draws the baseline
 * before blitting it. Values map linearly, with 0 at the bottom and maxValue at the top.
 */
package com.melnenix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View {
	private Bitmap bitmap;
	private float x;
	private float scaleY;
	private float lastY;
	private float baselineY;
	private int lineColor;
	private float graphWidth;
	private Paint paint = new Paint();
	private Canvas canvas = new Canvas();
	private float stepWidth = 10.0f;
	private float maxValue = 1024.0f;
	
	public GraphView(Context context) {
		super(context);
		init();
	}

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		lineColor = Color.argb(192, 64, 128, 64);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	public void addValue(float val) {
		
		float newX = x + stepWidth;
		// With height 400 and maxValue 1024, scaleY = -0.390625, so val 512 plots at y = 400-200 =
		// 200, mid-height.
		float newY = baselineY + val * scaleY;
		paint.setColor(lineColor);
		canvas.drawLine(x, lastY, newX, newY, paint);
		
		lastY = newY;
		x += stepWidth;
		
		invalidate();
	}
	
	public void setMaxValue(int val) {
		maxValue = val;
		// onSizeChanged recomputes scaleY from the stored maxValue, so calling this before layout,
		// while baselineY is still 0, still takes effect once the view is sized.
		scaleY = -(baselineY * (1.0f/maxValue));
	}
	
	public void setStepWidth(float width) {
		stepWidth = width;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		synchronized (this) {
			if (bitmap != null) {
				if (x >= graphWidth) {
					// start a new frame
					x = 0;
					Canvas cvas = this.canvas;
					cvas.drawColor(-1);
					paint.setColor(0xff777777);
					
					// draw our baseline
					cvas.drawLine(0, baselineY, graphWidth, baselineY, paint);
				}
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		this.canvas.setBitmap(bitmap);
		this.canvas.drawColor(0x10ffffff);
		baselineY = h;
		scaleY = -(baselineY * (1.0f/maxValue));
		graphWidth = w;
		// Starting x at the width makes the first onDraw clear the frame and draw the baseline.
		x = graphWidth;
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
