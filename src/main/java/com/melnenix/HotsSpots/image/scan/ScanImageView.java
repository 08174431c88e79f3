/*
 * An ImageView that reports its measured width and height to an optional listener after each
 * measure pass.
 */
package com.melnenix.HotsSpots.image.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScanImageView extends ImageView {  
	private SizeListener sizeListener;
	  
    public ScanImageView(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
    
    public ScanImageView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    } 
  
    public void setSizeListener(SizeListener listener) {  
        this.sizeListener = listener;  
    }  
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // The listener is called after super.onMeasure so the measured values are this pass's.
        // Measuring can run several times per layout, so the callback may fire repeatedly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        if (sizeListener != null) {  
            sizeListener.onMeasured(this.getMeasuredWidth(),  
            this.getMeasuredHeight());  
        }  
    }  
  
    public interface SizeListener {  
        public void onMeasured(int width, int height);  
    }  
}
