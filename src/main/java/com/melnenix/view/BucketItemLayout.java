package com.melnenix.view;

import android.widget.FrameLayout;

public class BucketItemLayout extends FrameLayout
{

    /**
     * Passes a null Context to FrameLayout; being protected, it can only be called by subclasses.
     */
    protected BucketItemLayout()
    {
        super(null);
    }
}
