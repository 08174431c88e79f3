/*
 * Builds a callout bubble for a hot-spot mark: a rounded, gradient-filled box holding the mark's
 * image at 120 by 120, with a small downward triangle below it. The image comes from the image
 * loader when the mark's path contains an http or https scheme, and is decoded from the local path
 * otherwise. animateIn makes the bubble pop up from its bottom center.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnenix.HotsSpots.collage.HotSpotMark;
import com.melnenix.HotsSpots.imaging.BitmapUtils;
import com.garretor.melnenix.R;

public class ImageCallout extends RelativeLayout {

    /**
     * Remote images show a stub drawable while loading, on failure and for empty URIs, are cached
     * in memory and on disk, and use RGB_565, which takes 2 bytes per pixel against 4 for
     * ARGB_8888.
     */
    private DisplayImageOptions imageOptions;
    
	public ImageCallout (Context context, HotSpotMark mark) {
		
		super (context);
		
		LinearLayout baseLayout = new LinearLayout (context);
		baseLayout.setOrientation (LinearLayout.HORIZONTAL);
		
		GradientDrawable gd = new GradientDrawable (GradientDrawable.Orientation.TOP_BOTTOM, new int [] {0xe6888888,0xff000000});
		gd.setCornerRadius (6f);
		gd.setStroke (2, 0xdd000000);
		
		baseLayout.setBackgroundDrawable (gd);
		// A fixed id is needed so the arrow's BELOW rule can refer to this box; it only has to be
		// unique among this layout's children.
		baseLayout.setId (1);
		baseLayout.setGravity (Gravity.CENTER_VERTICAL);
		baseLayout.setPadding (10, 10, 10, 10);
		
		LayoutParams params = new LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView (baseLayout, params);
		
		CalloutArrow arrow = new CalloutArrow (context);
		params = new LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule (RelativeLayout.BELOW, baseLayout.getId());
		// The arrow is placed under the box and centered in the callout.
		params.addRule (RelativeLayout.CENTER_IN_PARENT);
		addView (arrow, params);
		
		LinearLayout callContainer = new LinearLayout (context);
		callContainer.setGravity (Gravity.CENTER_VERTICAL);
		callContainer.setOrientation (LinearLayout.VERTICAL);
		LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams (
		        ViewGroup.LayoutParams.WRAP_CONTENT,
		        ViewGroup.LayoutParams.WRAP_CONTENT
		);
		callParams.setMargins (12, 0, 12, 0);
		baseLayout.addView (callContainer, callParams);
		
		ImageView image = new ImageView(getContext());
		this.imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub) // resource or drawable
        .showImageOnFail(R.drawable.ic_stub) // resource or drawable
        .showImageForEmptyUri(R.drawable.ic_stub)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		String imgUrl = mark.path;
		// mark.path must not be null, since indexOf is called on it; a scheme found anywhere in
		// the string, not only at its start, counts as remote.
		if (imgUrl.indexOf("http://") != -1 || imgUrl.indexOf("https://") != -1){
		    ImageLoader.getInstance().displayImage(mark.path, image, this.imageOptions);
		}else{
		    image.setImageBitmap(BitmapUtils.loadBitmap(imgUrl));
		}
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams (120, 120);
        imgParams.setMargins (12, 0, 12, 0);
        callContainer.addView(image, imgParams);
	}
	
	public void animateIn() {
	    
        // Scales from zero to full size pivoting at the horizontal center and bottom edge (0.5 and
        // 1 of its own size), so the bubble grows out of the arrow's tip; the overshoot tension of
        // 1.2 makes it swell slightly past full size before settling.
        ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 1);
        scaleAnim.setInterpolator(new OvershootInterpolator(1.2F));
        scaleAnim.setDuration(250);

        AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
        alphaAnim.setDuration(200);

        // false lets each animation keep its own interpolator and duration, so the fade ends 50 ms
        // before the scale.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnim);
        set.addAnimation(alphaAnim);
        
        startAnimation(set);
    }
	
	private static class CalloutArrow extends View {
	    
	    private Paint fillPaint = new Paint ();
	    private Path trianglePath = new Path ();
	    
	    public CalloutArrow (Context context) {
	        
	        super (context);
	        
	        fillPaint.setStyle (Paint.Style.FILL);
	        fillPaint.setColor (0xff000000);
	        fillPaint.setAntiAlias (true);
	        
	        int h = 15;
	        int w = 20;
	        
	        // The path starts at the origin, so the triangle runs from (0,0) to (20,0) to (10,15):
	        // a downward point 20 px wide and 15 px tall.
	        trianglePath.lineTo (w, 0);
            trianglePath.lineTo (w / 2, h);
            trianglePath.close ();
	    }
	    
	    @Override
        public void onDraw (Canvas canvas) {
	        
	        canvas.drawPath (trianglePath, fillPaint);
	        
	        super.onDraw (canvas);
	    }
	    
        @Override
        protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
            
            // Fixed to the triangle's bounds, so the view is exactly as large as the drawn arrow
            // whatever specs are offered.
            setMeasuredDimension (20, 15);
        }
	}
}
