package com.melnenix.qr.image;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The crop of a camera frame (NV21 bytes of dataWidth x dataHeight) as a grey picture.
 */
public class CroppedImageData {
	private final PlanarYUVLuminanceSource source;

	public CroppedImageData(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
			int width, int height, boolean reverseHorizontal) {
		source = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height,
				reverseHorizontal);
	}

	/**
	 * ARGB pixels of the crop, row by row.
	 */
	public int[] getPixels() {
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[luminance.length];
		for (int i = 0; i < luminance.length; i++) {
			int grey = luminance[i] & 0xff;
			pixels[i] = 0xFF000000 | (grey * 0x00010101);
		}
		return pixels;
	}

	public int getWidth() {
		return source.getWidth();
	}

	public int getHeight() {
		return source.getHeight();
	}
}
