/*
 * A linear layout that paints a translucent dark gray rectangle over its whole measured area
 * before drawing its children. Each time it draws it also clears its own background to
 * transparent, so only that rectangle shows behind them.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ParentTransparentPanel extends LinearLayout {

    private Paint fillPaint;
    private Paint borderPaint;
    
    public ParentTransparentPanel (Context context, AttributeSet attrs) {

        super (context, attrs);

        initPaints ();
    }

    private void initPaints () {

        // Fills
        this.fillPaint = new Paint ();
        // Alpha 225 of 255 leaves the fill slightly see-through.
        this.fillPaint.setARGB (225, 75, 75, 75);
        this.fillPaint.setAntiAlias (true);

         // Border
        this.borderPaint = new Paint ();
        this.borderPaint.setARGB (255, 255, 255, 255);
        this.borderPaint.setAntiAlias (true);
        this.borderPaint.setStyle (Paint.Style.STROKE);
    }
    
    @Override
    protected void dispatchDraw (Canvas canvas) {
        
        RectF rect = new RectF ();
        rect.set (0, 0, this.getMeasuredWidth (), this.getMeasuredHeight ());
        
        // Corner radii of zero make this a plain rectangle.
        canvas.drawRoundRect (rect, 0, 0, this.fillPaint);
        setBackgroundDrawable (new ColorDrawable (android.graphics.Color.TRANSPARENT));

        super.dispatchDraw (canvas);
    }
}
