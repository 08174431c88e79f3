/*
 * Scales a bitmap to fit inside a requested box while keeping its aspect ratio, using the smaller
 * of the width and height ratios.
 */
package com.melnenix.awesomecollage.model2;

import android.graphics.Bitmap;

import com.melnenix.common.Logger;

public class TexturePolicy {

    /**
     * For example, a 400×200 bitmap requested at 100×100 gives widthRatio 0.25 and heightRatio
     * 0.5, so 0.25 is chosen and the result is 100×50.
     */
    public static float computeScale(int bmpW, int bmpH, int reqW, int reqH) {
        float widthRatio = (float) reqW / bmpW;
        float heightRatio = (float) reqH / bmpH;
        Logger.infoWithTag("TexturePolicy", "widthRatio = " + widthRatio);
        Logger.infoWithTag("TexturePolicy", "heightRatio = " + heightRatio);
        return widthRatio < heightRatio ? widthRatio : heightRatio;
    }

    public static Bitmap scaleBitmap(Bitmap bmp, int reqW, int reqH) {
        int bmpW = bmp.getWidth();
        int bmpH = bmp.getHeight();
        float scale = computeScale(bmpW, bmpH, reqW, reqH);

        // Truncating to int can lose up to one pixel on each side.
        int newW = (int) (bmpW * scale);
        int newH = (int) (bmpH * scale);
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, newW, newH, true);
        Bitmap.createBitmap(newW, newH, bmp.getConfig());
        Bitmap.createBitmap(scaledBmp);
        // createScaledBitmap returns the source itself when no scaling is needed
        if (scaledBmp != bmp) {
            // The source is recycled whenever a new bitmap is returned, so callers must not use
            // bmp afterwards.
            bmp.recycle();
        }
        return scaledBmp;
    }
}
