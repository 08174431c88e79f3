/*
 * ViewPager that ignores all touch input while `locked` is true. It also catches
 * IllegalArgumentException thrown during touch interception and returns false, so the event goes
 * to the child views instead of crashing.
 */
package com.melnenix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	private boolean locked = false;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!locked) {
			// If the base class throws, the exception is printed and the method falls through to
			// return false.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!locked) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

}
