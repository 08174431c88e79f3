package com.melnenix.HotsSpots.animation.easing;

/**
 * @ClassName: Interpolator
 */
public abstract class Interpolator {
	
	/**
	 * @param t
	 * @param b
	 * @param c
	 * @param d
	 * @return double
	 * @Title: interpolate
	 * @Description: interpolate
	 */
	public double interpolate(double t, double b, double c, double d) {
		// Linear: start b plus change c times t/d. For t=250, d=500, c=1, b=0 the result is 0.5.
		return c * (t / d) + b;
	}
	
	/**
	 * Constructor
	 */
	public Interpolator() {
		
	}
}
