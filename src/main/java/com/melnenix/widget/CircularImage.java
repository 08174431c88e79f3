/*
 * Builds the mask bitmap for the MaskedImage base class: a bitmap the size of the view,
 * transparent except for an opaque oval filling the view's bounds, so a square view gets a circle.
 * It is sized from getWidth and getHeight, and Bitmap.createBitmap rejects zero sizes, so it must
 * only be called after layout.
 */
package com.melnenix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createMask() {
		
	    // ARGB_8888 keeps an alpha channel, so pixels outside the oval stay fully transparent.
	    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(mask);
	    
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint.setColor(Color.BLACK); // Use any color, but not Color.TRANSPARENT
	    
	    float width = getWidth(), height = getHeight();
	    canvas.drawOval(new RectF(0, 0, width, height), paint);
	    
	    return mask;
	}
}
