/*
 * An ImageView that draws one of three scenes on top of its normal drawing, picked from the circle
 * coordinates. Both at -1 gives the bg2 resource alone. Both at 0 gives the white_bg resource with
 * the drawable's bitmap at (bitmapX, bitmapY). Any other pair gives bg2 with that bitmap visible
 * only through a circle of radius 80 centred on (circleX, circleY). Touch events only ask for a
 * redraw.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garretor.melnenix.R;

public class ControlledPathView extends ImageView {
    private Path circlePath = new Path();
    private Bitmap bitmap;
    private Matrix bitmapMatrix = new Matrix();
    private boolean pressed = false;
    private boolean dirty = false;
    private int circleX = -1;
    private int circleY = -1;
    private int bitmapX = -1;
    private int bitmapY = -1;
    
    public ControlledPathView(Context context,AttributeSet attrs) {
        super(context,attrs);
        int circleRadius = 80;
        // The circle spans 0 to 160 on both axes, centred at (80, 80); onDraw moves it so the
        // centre lands on the circle coordinates.
        circlePath.addCircle(circleRadius, circleRadius, circleRadius, Path.Direction.CW);
        dirty = false;
        // The drawable set from the layout must be a BitmapDrawable, or this cast fails during
        // construction.
        bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        if(circleX == -1 && circleY == -1){
        	
        	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg2), 0,0,null);
        	
        }
        else if(circleX == 0 && circleY == 0){
        	
        	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.white_bg), 0,0,null);
        	canvas.drawBitmap(bitmap, bitmapX, bitmapY, null);
        }
        else{
        	canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg2), 0,0,null);
            // With circleX 200 and circleY 300, this shifts by (120, 220) so the clip circle is
            // centred on (200, 300). The next translate adds (bitmapX - 120, bitmapY - 220), which
            // puts the origin at (bitmapX, bitmapY) while the clip stays where it is.
            canvas.translate(circleX - 80, circleY-80); 
            canvas.clipPath(circlePath);
            canvas.translate(80-circleX + bitmapX, 80 -circleY + bitmapY);
            canvas.drawBitmap(bitmap, bitmapMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            break;
        default:
            break;
      }
        // Every action redraws, and returning true keeps the rest of the gesture coming to this
        // view.
        invalidate();
        return true;
        }
}
