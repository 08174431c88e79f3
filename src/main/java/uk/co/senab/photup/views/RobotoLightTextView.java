/*
 * A text view that loads the Roboto-Light font from the app's assets and applies it when the view
 * is built from a layout.
 */
package uk.co.senab.photup.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RobotoLightTextView extends TextView {
    private Typeface typeface;
    
    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor's preview, the view keeps the default typeface.
        if (!isInEditMode())
        {
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf");
        this.setTypeface(typeface);
        }
    }
    
    
}
