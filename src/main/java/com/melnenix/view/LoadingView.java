/*
 * A linear layout whose children come from the loading_view layout resource, inflated into itself
 * by either constructor so code-built and XML-declared instances look the same.
 */
package com.melnenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garretor.melnenix.R;

public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        
        super(context);
        
        inflateLayout();
    }
    
    public LoadingView(Context context, AttributeSet attrs) {

        super(context, attrs);
        
        inflateLayout();
    }
    
    private void inflateLayout() {
        
        inflate(getContext(), R.layout.loading_view, this);
    }
}
