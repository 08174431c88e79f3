/*
 * An ImageView that, in mode 1, draws its bitmap and then a second copy through matrix, clipped by
 * clipPath placed around the center point; in other modes only the normal ImageView drawing
 * happens.
 */
package com.melnenix.Control.View.MultiImageControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.widget.ImageView;

public class MultiImageView extends ImageView {

    private Bitmap bitmap;
    private Matrix matrix;
    private Path clipPath;
    /**
     * Static, so one value is shared by every instance.
     */
    private static int mode = 0;

    private int centerX;
    private int centerY;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 1) {
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The two translations add up to (centerX - 80) + (80 - 2·centerX) = -centerX, so the
            // clip sits at center minus 80 while the second bitmap starts at minus the center.
            canvas.translate(centerX - 80, centerY - 80);
            canvas.clipPath(clipPath);
            canvas.translate(80 - centerX * 2, 80 - centerY * 2);
            canvas.drawBitmap(bitmap, matrix, null);
        } else if (mode == 2) {

        }
    }

    protected MultiImageView(Context context) {
        super(context);
    }
}
