package com.melnenix.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.melnenix.view.UILApplication;

/**
 * Wraps bitmaps as drawables at the app's screen density.
 */
public class DrawableUtil {

	public static BitmapDrawable createBitmapDrawable(Bitmap bitmap) {
		return new BitmapDrawable(UILApplication.getAppContext().getResources(), bitmap);
	}
}
