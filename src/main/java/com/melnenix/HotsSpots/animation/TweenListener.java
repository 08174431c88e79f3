/*
 * Receives a tween's start, each frame's raw and eased progress, and its end.
 */
package com.melnenix.HotsSpots.animation;

/**
 * @ClassName: TweenListener
 */
public interface TweenListener {
	void onStart();
	void onEnd();
	void onUpdate(double progress, double easedValue);
}
