/*
 * Draws a recording icon centred in a 120-pixel square, over an optional translucent circle whose
 * diameter is set by setPulseSize. Each constructor loads the default icon and paint through
 * initResources. onDraw saves the view size and rescales the icon to 320x320 only when pulseSize
 * is zero or less.
 */
package com.melnenix.HotsSpots.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garretor.melnenix.R;

public class RecordingImage extends ImageView{

	int viewWidth;
	int viewHeight;
	Bitmap icon;

	private Bitmap scaleBitmap(Bitmap unscaledBitmap, int width, int height) {
		
		int oldWidth = unscaledBitmap.getWidth();
		int oldHeight = unscaledBitmap.getHeight();
		
		Matrix matrix = new Matrix();
		matrix.postScale((float)width/oldWidth,  (float)height/oldHeight);
		return Bitmap.createBitmap( unscaledBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
	}

	Paint paint;
	int pulseSize = 0;
	Context context;

	public RecordingImage(Context context) {
		super(context);
		this.initResources(context);
		
		
	}

	public RecordingImage(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		this.initResources(context);
	}

	public RecordingImage(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.initResources(context);
	}
	public void setPulseSize(int size) {
		pulseSize = size;
		this.postInvalidate();
	}

	private void initResources(Context context) {
		icon =  BitmapFactory.decodeResource(context.getResources(), R.drawable.record_icon);
		paint = new Paint();
		// This colour has no alpha byte; setAlpha(50) then makes it partly opaque.
		paint.setColor(0x515151);
		paint.setAlpha(50);
		paint.setAntiAlias(true);
		this.context =context;

	}
	public void setIconResource(Integer resId) {
		
		// Uses the context saved by initResources and does not request a redraw.
		icon =  BitmapFactory.decodeResource(context.getResources(),resId);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas){



		if (pulseSize > 0) {
			// The saved size comes from an earlier zero-pulse frame; until such a frame has run,
			// both values are 0.
			canvas.drawCircle(viewWidth/2, this.viewHeight/2, pulseSize/2, paint);
		} else {
			viewWidth = this.getWidth();
			viewHeight = this.getHeight();
			icon = scaleBitmap(icon, 320, 320);
		}
		// Example: in a 400x300 view the rect spans from (140,90) to (260,210).
		Rect rect = new Rect(viewWidth/2-60, viewHeight/2-60, viewWidth/2+60, viewHeight/2+60);
		
		canvas.drawBitmap(icon, null, rect, null);

	}

}
