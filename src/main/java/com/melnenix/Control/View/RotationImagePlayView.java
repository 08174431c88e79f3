package com.melnenix.Control.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melnenix.Control.ControlService;
import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.entity.GeneralMessage;
import com.melnenix.ui.ImgPlay;
import com.melnenix.HotsSpots.imaging.BitmapUtils;
import com.garretor.melnenix.R;

import de.greenrobot.event.EventBus;

/**
 * ImageView that draws its bitmap through imageMatrix. One finger pans it and two fingers scale
 * and rotate it, both from real touches and from TouchEvent2 messages on the event bus.
 */
public class RotationImagePlayView extends ImageView
{
	static int instanceCount = 0;

	float startX = 0, startY = 0;
	PointF point = new PointF();
	PointF midPoint = new PointF();
	float startDistance = 1.0f;
	float startAngle =0.0f;
	Matrix imageMatrix = new Matrix();
	Matrix tempMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    
    /**
     * 0 is idle, 1 is a one-finger drag, 2 is a two-finger pinch and rotate.
     */
    int mode = 0;

    boolean outOfBounds = false;

    int width, height;
    
	private EventBus eventBus;

	private int instanceIndex;
	private ImgPlay.PlaybackTimerListener listener = null;

	/**
	 * The image to be displayed in this view.
	 */
    Bitmap bitmap;

    /**
     * width and height are the view bounds used by constrainTranslation and isOutOfRange.
     * startListener must be non-null, because onTouchEvent calls it without a check.
     */
    public RotationImagePlayView(Context context, int width, int height, ImgPlay.PlaybackTimerListener startListener)
    {
        super(context);
        eventBus = ControlService.getEventBus();

        this.width = width;
        this.height = height;
        listener = startListener;
        imageMatrix = new Matrix();

        // Start with a transparent placeholder image.
    	bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent);

        instanceIndex = instanceCount;
        instanceCount++;

        // Guarded because greenrobot EventBus throws if a subscriber registers twice.
        // onDetachedFromWindow undoes this registration.
        if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
    }

    /**
     * Determine the space between the first two fingers
     */
    @SuppressLint("FloatMath")
	private float getDistance(MotionEvent event) {
       float x = event.getX(0) - event.getX(1);
       float y = event.getY(0) - event.getY(1);
       return FloatMath.sqrt(x * x + y * y);
    }
  
    @SuppressLint("FloatMath")
	private float getDistance(TouchEvent2 event) {
	   // Same as the MotionEvent version, but the first pointer is read through mappedFirstX/Y and
	   // the second through getSecondX/Y.
	   float x = event.mappedFirstX() - event.getSecondX();
	   float y = event.mappedFirstY() - event.getSecondY();
	   return FloatMath.sqrt(x * x + y * y);
	}
    /**
     * Calculate the mid point of the first two fingers
     */
    private void setMidPoint(PointF point, MotionEvent event) {
       float x = event.getX(0) + event.getX(1);
       float y = event.getY(0) + event.getY(1);
       point.set(x / 2, y / 2);
    }
  
	private void setMidPoint(PointF point, TouchEvent2 event) {
	   float x = event.mappedFirstX() + event.getSecondX();
	   float y = event.mappedFirstY() + event.getSecondY();
	   point.set(x / 2, y / 2);
	}

	
	/**
	 * A null value selects the two-argument GeneralMessage constructor instead of passing null on.
	 */
	private void postMessage(String tag, String name, Object value) {
		GeneralMessage message;
		if (value == null) {
			message = new GeneralMessage(tag, name);
		}
		else {
			message = new GeneralMessage(tag, name, value);
		}
		eventBus.post(message);
	}
   
    /**
      * Make sure the image will be moved into visual view.
      * @param horizontally whether to adjust the horizontal position.
      * @param vertically whether to adjust the vertical position.
      */
    private void constrainTranslation(boolean horizontally, boolean vertically)
    {
    	Matrix SourceMatrix = new Matrix();
    	SourceMatrix.set(imageMatrix);

    	float offsetX = 0, offsetY = 0;

        // Get the shape of drawable
        RectF shape = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Map the bounds through the image matrix.
        SourceMatrix.mapRect(shape);

        float height = shape.height();
        float width = shape.width();
        
        // Center vertically if shorter than the view, else pin the edges.
        if (vertically) {
        	if (height < this.height)
        	{
        		// Example: view height 800 and mapped height 400 with top at 100 give offsetY =
        		// (800 - 400)/2 - 100 = 100, so the top lands at 200 and the image is centred.
        		offsetY = (this.height - height)/2 - shape.top;
        	}
        	else if (shape.top > 0)
        	{
        		offsetY = -shape.top;
        	}
        	else if (shape.bottom < this.height)
        	{
        		offsetY = this.height - shape.bottom;
        	}
        }
        
        // Center horizontally if narrower than the view, else pin the edges.
        if (horizontally) {
        	if (width < this.width)
        	{
        		offsetX = (this.width - width)/2 - shape.left;
        	}
        	else if (shape.left > 0)
        	{
        		offsetX = -shape.left;
        	}
        	else if (shape.right < this.width)
        	{
        		offsetX = this.width - shape.right;
        	}
        }

        imageMatrix.postTranslate(offsetX, offsetY);
    }

    /**
     * check if image out of bounds.
     */
    private boolean isOutOfRange()
    {
        boolean result = false;

        float[] matrixValues = new float[9];
        tempMatrix.getValues(matrixValues);
        
        float[] startPoints = new float[]{0.0f, 0.0f};
        float[] startToPoints = new float[2];
        // Applies the affine part of the matrix by hand: x' = m0*x + m1*y + m2, y' = m3*x + m4*y +
        // m5. The perspective row is ignored.
        startToPoints[0] = matrixValues[0]*startPoints[0] + matrixValues[1]*startPoints[1] + matrixValues[2];
        startToPoints[1] = matrixValues[3]*startPoints[0] + matrixValues[4]*startPoints[1] + matrixValues[5];

        float[] xEndPoints = new float[]{bitmap.getWidth(), 0.0f};
        float[] xEndToPoints = new float[2];
        xEndToPoints[0] = matrixValues[0]*xEndPoints[0] + matrixValues[1]*xEndPoints[1] + matrixValues[2];
        xEndToPoints[1] = matrixValues[3]*xEndPoints[0] + matrixValues[4]*xEndPoints[1] + matrixValues[5];

        float[] yEndPoints = new float[]{0.0f, bitmap.getHeight()};
        float[] yEndToPoints = new float[2];
        yEndToPoints[0] = matrixValues[0]*yEndPoints[0] + matrixValues[1]*yEndPoints[1] + matrixValues[2];
        yEndToPoints[1] = matrixValues[3]*yEndPoints[0] + matrixValues[4]*yEndPoints[1] + matrixValues[5];

        float[] endPoints = new float[] { bitmap.getWidth(), bitmap.getHeight() };
        float[] endToPoints = new float[2];
        endToPoints[0] = matrixValues[0] * endPoints[0] + matrixValues[1] * endPoints[1] + matrixValues[2];
        endToPoints[1] = matrixValues[3] * endPoints[0] + matrixValues[4] * endPoints[1] + matrixValues[5];

        // Length of the mapped top edge. Unlike a bounding box, it stays the true scaled width
        // when the image is rotated.
        double widthValue = Math.sqrt((startToPoints[0] - xEndToPoints[0]) * (startToPoints[0] - xEndToPoints[0]) + (startToPoints[1] - xEndToPoints[1]) * (startToPoints[1] - xEndToPoints[1]));

        // width/3 is integer division. With a 900 px view, the scaled top edge must stay between
        // 300 and 2700 px.
        if (widthValue < (width / 3) || widthValue > (width * 3))
        {
            result = true;
        }
        else if ((xEndToPoints[0] < (width / 3) && endToPoints[0] < (width / 3) && yEndToPoints[0] < (width / 3) && startToPoints[0] < (width / 3)) 
                || (xEndToPoints[0] > (width * 2 / 3) && endToPoints[0] > (width * 2 / 3) && yEndToPoints[0] > (width * 2 / 3) && startToPoints[0] > (width * 2 / 3)) 
                || (xEndToPoints[1] < (height / 3) && endToPoints[1] < (height / 3) && yEndToPoints[1] < (height / 3) && startToPoints[1] < (height / 3)) 
                || (xEndToPoints[1] > (height * 2 / 3) && endToPoints[1] > (height * 2 / 3) && yEndToPoints[1] > (height * 2 / 3) && startToPoints[1] > (height * 2 / 3))) 
        {
            result = true;
        }

        return result;
    }

    /**
     * Calculate the degree to be rotated by
     */
    private float getAngle(MotionEvent event) {
       double tan = 0.0d;
       tan = (double) (event.getX(0) - event.getX(1));
       double distance = (double) (event.getY(0) - event.getY(1));
       // atan2 of the y and x differences gives the finger line's direction in degrees, from -180
       // to 180. Only its change from startAngle is applied.
       return (float)Math.toDegrees(Math.atan2(distance, tan));
    }
  
  /**
   * Calculate the degree to be rotated by
   */
	private float getAngle(TouchEvent2 event) {
	  double tan = 0.0d;
	  tan = (double) (event.mappedFirstX() - event.getSecondX());
	  double distance = (double) (event.mappedFirstY() - event.getSecondY());
	  return (float)Math.toDegrees(Math.atan2(distance, tan));
	}
  
	@Override
	protected void onDetachedFromWindow() {
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		super.onDetachedFromWindow();
	};

    @Override
    protected void onDraw(Canvas canvas)
    {
    	canvas.save();

        canvas.drawBitmap(bitmap, imageMatrix, null);

        canvas.restore();
    }

    
	/**
	 * greenrobot calls onEventMainThread on the main thread. It mirrors onTouchEvent for bus
	 * events, but it leaves the playback timer alone and posts nothing back.
	 */
	public void onEventMainThread(TouchEvent2 event) {
		switch (event.action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			startX = event.mappedFirstX();
			startY = event.mappedFirstY();
			savedMatrix.set(imageMatrix);
			break;
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture. The remaining finger does not drag again until a
		// new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = 2;
            startDistance = getDistance(event);
            startAngle = getAngle(event);
            // Saved again so the pinch starts from the current image, including any drag made
            // before the second finger landed.
            savedMatrix.set(imageMatrix);
            setMidPoint(midPoint, event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 2) {
				// Start from the matrix saved when the gesture began.
	            tempMatrix.set(savedMatrix);

                // Initialize the value
                float newAngle = getAngle(event) - startAngle;
                float newDistance = getDistance(event) / startDistance;

                // Scale
	            tempMatrix.postScale(newDistance, newDistance, midPoint.x, midPoint.y);

	            // Rotate
	            tempMatrix.postRotate(newAngle, midPoint.x, midPoint.y);
	
	            // Check the matix if it's out of screen bounds.
                // Drop the current move if out of bounds.
                outOfBounds = isOutOfRange();
                
                // A rejected move leaves imageMatrix at the last accepted state. Each move is
                // rebuilt from savedMatrix, so the image follows again as soon as the fingers
                // return to an accepted position.
                if (!outOfBounds) {
                     // Alter current matrix if no out of bounds.
                     imageMatrix.set(tempMatrix);

                     invalidate();
                }
			} else if (mode == 1) {
                // Start from the matrix saved when the gesture began.
                tempMatrix.set(savedMatrix);

                // Move the imge.
                tempMatrix.postTranslate(event.mappedFirstX() - startX, event.mappedFirstY() - startY);

	            // Drop the current move if out of bounds.
	            outOfBounds = isOutOfRange();
				// make sure the image always accessible.
				outOfBounds |= isOutOfRange();
	            

                if (!outOfBounds) {
                    // Alter current matrix if no out of bounds.
                    imageMatrix.set(tempMatrix);
                    invalidate();                    
                }
            }
			break;
		}
	}

	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
		// The parent must be a ControlImgPlay. While it is not visible, nothing is handled, but
		// the event is still consumed.
		if (((ControlImgPlay)getParent()).isVisible()) {
            switch (event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                	// stop the playback view.
    	        	listener.pauseTimer();
                    mode = 1;
                    startX = event.getX();
                    startY = event.getY();
                    savedMatrix.set(imageMatrix);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = 0;
                    // Resumes the playback paused at ACTION_DOWN.
                    listener.resumeTimer();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = 2;
                    startDistance = getDistance(event);
                    startAngle = getAngle(event);
                    savedMatrix.set(imageMatrix);
                    setMidPoint(midPoint, event);
                    break;

                // After the transform is applied, every move pauses the timer again.
                case MotionEvent.ACTION_MOVE:
                    if (mode == 2)
                    {
                        // Start from the matrix saved when the gesture began.
                        tempMatrix.set(savedMatrix);

                        // Initialize the value
                        float newAngle = getAngle(event) - startAngle;
                        float newDistance = getDistance(event) / startDistance;

                        // Scale
                        tempMatrix.postScale(newDistance, newDistance, midPoint.x, midPoint.y);

                        // Rotate
                        tempMatrix.postRotate(newAngle, midPoint.x, midPoint.y);

                        // Check the matix if it's out of screen bounds.
                        outOfBounds = isOutOfRange();

                        if (!outOfBounds) {
                        	// Alter current matrix if no out of bounds.
                            imageMatrix.set(tempMatrix);
                            invalidate();
                        }
                    }
                    else if (mode == 1) {
                        // Start from the matrix saved when the gesture began.
                        tempMatrix.set(savedMatrix);

                        // Move the imge.
                        tempMatrix.postTranslate(event.getX() - startX, event.getY() - startY);

                        // Check the matix if it's out of screen bounds.
                        outOfBounds = isOutOfRange();
						// make sure the image always accessible.
						outOfBounds |= isOutOfRange();

                        if (!outOfBounds) {
                            // Alter current matrix if no out of bounds.
                        	imageMatrix.set(tempMatrix);
                            invalidate();

                        }
                    }
        			// stop the playback view.
                    listener.pauseTimer();
                    break;
            }

            // Every event is broadcast on the bus whatever its action, while the parent is
            // visible.
            postMessage("Control_Mod", "ImageTouchPosition", new TouchEvent2(event, 0, 0));
		}
      	// Always true, so this view keeps receiving the rest of the gesture.
      	return true;
    }

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A null drawable is ignored and the current bitmap is kept. super is never called, so the
		// picture appears only through onDraw.
		if (drawable != null) {
			bitmap = BitmapUtils.drawableToBitmap(drawable);

			// Re-centres or pins the new bitmap under the unchanged imageMatrix.
			constrainTranslation(true, true);
			invalidate();
		}
	}
}
