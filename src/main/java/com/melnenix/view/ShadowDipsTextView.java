/*
 * A text view whose shadow offsets and radius are read as dimensions from its own styleable
 * attributes, so they can be given in dp and are converted to pixels.
 */
package com.melnenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garretor.melnenix.R;

public class ShadowDipsTextView extends TextView {

	public ShadowDipsTextView(Context context, AttributeSet set) {
		super(context, set);
		initShadow(context, set, 0);
	}

	public ShadowDipsTextView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initShadow(context, set, defStyle);
	}

	private void initShadow(Context context, AttributeSet set, int defStyle) {
		TypedArray array = context.obtainStyledAttributes(set, R.styleable.ShadowDipsTextView, defStyle, 0);
		int dx = array.getDimensionPixelSize(R.styleable.ShadowDipsTextView_shadowDx, 0);
		int dy = array.getDimensionPixelSize(R.styleable.ShadowDipsTextView_shadowDy, 0);
		int radius = array.getDimensionPixelSize(R.styleable.ShadowDipsTextView_shadowRadius, 0);
		int color = array.getColor(R.styleable.ShadowDipsTextView_shadowColor, 0);
		array.recycle();
		// With no shadowColor attribute the color is 0, fully transparent, and no shadow layer is
		// set.
		if (color != 0) {
			setShadowLayer(radius, dx, dy, color);
		}
	}

}
