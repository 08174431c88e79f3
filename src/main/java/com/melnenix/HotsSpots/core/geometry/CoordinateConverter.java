package com.melnenix.HotsSpots.core.geometry;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * Converts between image coordinates (pixels of the original bitmap, as stored in marks) and
 * layout coordinates (the image laid out at its base size, scale 1). Until the image bounds are
 * known, both spaces are taken to be the same.
 */
public class CoordinateConverter {

	private int width;
	private int height;
	private int imageWidth;
	private int imageHeight;

	/**
	 * The base size the image is laid out at, before zooming.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * The size of the original bitmap the image coordinates refer to.
	 */
	public void setBounds(int imageWidth, int imageHeight) {
		this.imageWidth = imageWidth;
		this.imageHeight = imageHeight;
	}

	private double ratioX() {
		return imageWidth > 0 && width > 0 ? (double) width / imageWidth : 1;
	}

	private double ratioY() {
		return imageHeight > 0 && height > 0 ? (double) height / imageHeight : 1;
	}

	/**
	 * Image coordinates to base layout coordinates.
	 */
	public Point translate(double x, double y) {
		return new Point((int) (x * ratioX()), (int) (y * ratioY()));
	}

	/**
	 * Image coordinates to layout coordinates at the given zoom scale.
	 */
	public Point translateAndScale(double x, double y, double scale) {
		return new Point((int) (x * ratioX() * scale), (int) (y * ratioY() * scale));
	}

	/**
	 * Layout coordinates at the given zoom scale back to image coordinates, as {x, y}.
	 */
	public double[] toImageCoordinates(float x, float y, double scale) {
		return new double[] { x / scale / ratioX(), y / scale / ratioY() };
	}

	public double[] toImageCoordinates(PointF point, double scale) {
		return toImageCoordinates(point.x, point.y, scale);
	}
}
