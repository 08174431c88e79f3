/*
 * Offers fifth-power easing curves: LINEAR keeps the inherited straight-line formula, EASE_IN
 * starts slow and EASE_OUT ends slow.
 */
package com.melnenix.HotsSpots.animation.easing;

/**
 * @ClassName: QuintEasing
 * @Description: 运动加减速
 */
public abstract class QuintEasing extends Interpolator {
	public static final QuintEasing LINEAR = new QuintEasing() {
	};
	public static final QuintEasing EASE_IN = new QuintEasing() {
		@Override
		public double interpolate(double t, double b, double c, double d) {
			return c * Math.pow(t / d, 5) + b;
		}
	};
	public static final QuintEasing EASE_OUT = new QuintEasing() {
		@Override
		public double interpolate(double t, double b, double c, double d) {
			// At half time with b=0 and c=1 this gives 1 - 0.5^5 = 0.96875, so most of the motion
			// happens early.
			return c * (1 - Math.pow(1 - t / d, 5)) + b;
		}
	};
}
