/*
 * A grid view that only adds the three standard constructors and changes no behaviour of GridView.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ParentScrollGridView extends GridView {

	public ParentScrollGridView (Context context) {
		
		super(context);
		
	}
	
	public ParentScrollGridView (Context context, AttributeSet attrs) {
		
		super(context, attrs);
	}
	
	public ParentScrollGridView (Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
	}
}
