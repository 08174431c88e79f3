/*
 * A RelativeLayout built from the XML attribute set using namespace-less resource references:
 * TextID, ImageID, Text, Image and Background. It holds a black text label anchored bottom-centre
 * and an image filling the space above the label. The label's id doubles as the ABOVE anchor for
 * the image, and both ids default to 0 when absent. Text, Image and Background are applied only
 * when their resource value is above 0.
 */
package com.melnenix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garretor.melnenix.R;

public class CustomButton extends RelativeLayout{
	
	/**
	 * The -1 defaults are overwritten in the constructor before any use.
	 */
	private int imageResource = -1;
	private int backgroundResource = -1;
	private int textViewId = -1;
	private int imageViewId = -1;
	private String text;

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ids must be read before the configure methods, which assign them with setId and use
		// textViewId in the image's ABOVE rule.
		textViewId = attrs.getAttributeResourceValue(null, "TextID", 0);
		imageViewId = attrs.getAttributeResourceValue(null, "ImageID",0);
		// Views to be used
		TextView tv = new TextView(context);
		configureTextView(tv);
		
		ImageView iv = new ImageView(context);
		configureImageView(iv);
		
		int textRecource = attrs.getAttributeResourceValue(null, "Text", 0);
		if(textRecource>0)
		{
			text = context.getResources().getString(textRecource);
			tv.setText(text);
		}
		
		imageResource = attrs.getAttributeResourceValue(null, "Image", 0);
		if(imageResource > 0)
		{
			iv.setImageResource(imageResource);
		}
		
		backgroundResource = attrs.getAttributeResourceValue(null, "Background", 0);
		
		if(backgroundResource>0)
		{
			setBackgroundResource(backgroundResource);
		}
		
		// Add views
		addView(tv);
		// Added after the label; the RelativeLayout rule still resolves the ABOVE anchor by the
		// label's id.
		addView(iv);
		
	}
	private void configureImageView(ImageView iv)
	{
		iv.setId(imageViewId);
		
		iv.setPadding(3, 3, 3, 3);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setAdjustViewBounds(true);
		// MATCH_PARENT combined with ABOVE makes the image fill the layout from the top down to
		// the label's top edge.
		LayoutParams imageViewParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageViewParameters.addRule(RelativeLayout.ABOVE,textViewId);
		iv.setLayoutParams(imageViewParameters);
	}
	
	private void configureTextView(TextView tv)
	{
		// A later call replaces this with the R.color.black resource.
		tv.setTextColor(0xFF000000);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		tv.setTextColor(getResources().getColor(R.color.black));
		// getDimensionPixelSize has already converted the dimension to pixels, so the unit is PX
		// to avoid scaling it twice.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.title_text_size));
		tv.setLayoutParams(lp);
		tv.setId(textViewId);
	}
}
