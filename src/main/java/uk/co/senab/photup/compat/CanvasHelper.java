/*
 * Holds the API 11 Canvas.isHardwareAccelerated call; CanvasCompat checks the SDK level first.
 */
package uk.co.senab.photup.compat;

import android.annotation.TargetApi;
import android.graphics.Canvas;

@TargetApi(value = 11)
public class CanvasHelper {
	public static boolean isHardwareAccelerated(Canvas canvas) {
		return canvas.isHardwareAccelerated();
	}
}
