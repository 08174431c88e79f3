package com.melnenix.share;

import android.graphics.Bitmap;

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

}
