/*
 * A grid that swallows drag moves so it never scrolls by dragging, and measures to the full height
 * its rows need.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class ParentScrollListdView extends GridView {
	
	public ParentScrollListdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize( context );
	}
	
	public ParentScrollListdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize( context );
	}
	
	private void initialize( Context context ){
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) { 
		// Moves are reported as handled but never reach the grid, so dragging does not scroll it.
		if(MotionEvent.ACTION_MOVE == ev.getAction()) {
			return true; 
		}
		else { 
			return super.dispatchTouchEvent(ev); 
		} 
	}
	
	@Override
	public void onMeasure(int widthSpec, int heightSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 gives an effectively unbounded height that still
		// fits the 30 bits a MeasureSpec keeps for its size, so the grid measures to the height of
		// all its rows.
		super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
	
}
