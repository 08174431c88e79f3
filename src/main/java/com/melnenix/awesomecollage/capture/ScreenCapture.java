package com.melnenix.awesomecollage.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melnenix.HotsSpots.imaging.StorageUtils2;

import java.io.File;

/**
 * Snapshots of a view, for saving a collage as a picture.
 */
public class ScreenCapture {

    /**
     * Draws the view as it is laid out now into a new bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new, not yet existing JPEG file for a snapshot.
     */
    public static File createOutputFile(Context context) {
        return StorageUtils2.createImageFile(context);
    }
}
