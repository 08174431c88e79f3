package com.melnenix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.awesomecollage.model2.TexturePolicy;
import com.melnenix.common.AppUtils;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	
	/**
	 * Encodes as PNG, where the quality value has no effect; with shouldRecycle true the bitmap
	 * must not be used afterwards.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean shouldRecycle) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (shouldRecycle) {
            bitmap.recycle();
        }
        
        byte[] result = stream.toByteArray();
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }	

	/**
	 * Square layout params for one cell of the app's three-column image grids: a third of the
	 * screen width each way. The view's own params are reused when it has them.
	 */
	public static ViewGroup.LayoutParams getLayoutParams(Context context, View view) {
		int size = context.getResources().getDisplayMetrics().widthPixels / 3;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			return new ViewGroup.LayoutParams(size, size);
		}
		params.width = size;
		params.height = size;
		return params;
	}

	public static ViewGroup.LayoutParams buildLayoutParams(Context context, View view) {
		return getLayoutParams(context, view);
	}

	public static ViewGroup.LayoutParams createLayoutParams(Context context, View view) {
		return getLayoutParams(context, view);
	}

	public static ViewGroup.LayoutParams getItemLayoutParams(Context context, View view) {
		return getLayoutParams(context, view);
	}

	/**
	 * Round crop for head pictures (AppUtils.toCircleBitmap).
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		return AppUtils.toCircleBitmap(bitmap);
	}

	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		return toRoundBitmap(bitmap);
	}

	public static Bitmap toHeadBitmap(Bitmap bitmap) {
		return toRoundBitmap(bitmap);
	}

	/**
	 * Fits the bitmap into reqW x reqH keeping its aspect (TexturePolicy.scaleBitmap, which
	 * recycles the input when it makes a new bitmap).
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int reqW, int reqH) {
		return TexturePolicy.scaleBitmap(bitmap, reqW, reqH);
	}

	/**
	 * A copy of the bitmap laid over the colour: the picture is kept, and the colour shows where
	 * it is transparent (black beneath a cover, white (-1) beneath a background).
	 */
	public static Bitmap tintBitmap(Bitmap bitmap, int color) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawColor(color);
		canvas.drawBitmap(bitmap, 0, 0, null);
		return output;
	}

}
