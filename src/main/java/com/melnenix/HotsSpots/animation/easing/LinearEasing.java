/*
 * Provides one shared linear interpolator, reachable under three names that all refer to the same
 * instance.
 */
package com.melnenix.HotsSpots.animation.easing;

/**
 * @ClassName: LinearEasing
 * @Description: 运动类
 */
public abstract class LinearEasing extends Interpolator {
	public static final LinearEasing LINEAR = new LinearEasing() {
	};
	public static final LinearEasing DEFAULT = LINEAR;
	public static final LinearEasing NONE = LINEAR;
}
