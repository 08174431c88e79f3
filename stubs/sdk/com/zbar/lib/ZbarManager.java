// Stand-in for the ZBar JNI decoder (libzbar), which no registry serves: the decoding is handed to zxing.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes a code in a camera frame (NV21 luminance first, width x height), in the crop (x, y,
 * cwidth, cheight) when isCrop is set. Answers the code's text, or null when there is none.
 */
public class ZbarManager {

	public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
		try {
			PlanarYUVLuminanceSource source = isCrop
					? new PlanarYUVLuminanceSource(data, width, height, x, y, cwidth, cheight, false)
					: new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			// an empty or outside crop
			return null;
		}
	}
}
