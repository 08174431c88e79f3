/*
 * Reports hardware acceleration as false below Honeycomb, so the API 11 call in CanvasHelper runs
 * only where it exists.
 */
package uk.co.senab.photup.compat;

import android.graphics.Canvas;
import android.os.Build;

public class CanvasCompat {

    static boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    public static boolean isHardwareAccelerated(Canvas canvas) {
        return isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB) ? CanvasHelper.isHardwareAccelerated(canvas) : false;
    }
}
