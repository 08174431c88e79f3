package com.melnenix.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BucketItemLayout extends FrameLayout
{

    /**
     * Being protected, it can only be called by subclasses.
     */
    protected BucketItemLayout(Context context)
    {
        super(context);
    }
}
