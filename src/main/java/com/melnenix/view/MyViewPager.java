/*
 * A view pager that reports single taps to an optional listener while keeping its paging
 * behaviour. Every touch event is first shown to a gesture detector and then passed on to the
 * pager as usual, so taps are observed without being consumed.
 */
package com.melnenix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private GestureDetector gestureDetector;
	OnTapListener tapListener;
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector();
	}
	
	public MyViewPager(Context context) {
		super(context);
		initGestureDetector();
	}
	
	
	/**
	 * Only single-tap-up is acted on; each callback returns false, and dispatchTouchEvent ignores
	 * the detector's result anyway.
	 */
	public void initGestureDetector(){
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Taps before setTapListener, or after passing null, are ignored.
				if( tapListener != null ){
					tapListener.onTap();
				}
				return false;
			}
			
			@Override
			public void onShowPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
					float distanceY) {
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}
		});
	}
	
	public void setTapListener( OnTapListener listener ){
		tapListener = listener;
	}
	
	public interface OnTapListener{
		public void onTap();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
