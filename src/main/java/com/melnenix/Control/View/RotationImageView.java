/*
 * Shows a bitmap in an ImageView that can be moved by local touches or by TouchEvent2 messages.
 * The bitmap is drawn through imageMatrix, which setImageDrawable centres or edge-pins through
 * constrainTranslation. The view itself is placed, scaled and rotated through its View properties
 * in applyTransform, rotate and resetTransform. editMode picks the route: in mode 2 remote events
 * go to the DoodleView and the stroke overlay is drawn, while otherwise remote events go to
 * applyTransform and, in mode 1, local touches go to the ImageTouchListener. onMeasure sizes the
 * view to the bounding box of its rotated content.
 */
package com.melnenix.Control.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melnenix.Control.model.TouchEvent2;
import com.melnenix.common.AppUtils;
import com.melnenix.HotsSpots.imaging.BitmapUtils;
import com.garretor.melnenix.R;

import java.util.ArrayList;

public class RotationImageView extends ImageView
{
    /**
     * Shared by all instances and bumped once per construction, so instanceIndex records each
     * view's creation order starting at 0.
     */
    static int instanceCount = 0;

	float startX = 0, startY = 0;

	PointF point = new PointF();

	PointF midPoint = new PointF();

    float startDistance = 1.0f;

    float startAngle = 0.0f;

	Matrix imageMatrix = new Matrix();
	
	Matrix tempMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    
    int mode = 0;

    boolean outOfBounds = false;

    int width, height;
    
	ControlCell.TouchListener touchListener;

	private com.melnenix.Control.View.MultiImageControl.ImageTouchListener touchHandler;
    
    private ControlCell.CellEventListener cellListener;

	public DoodleView doodleView;
	   
	private int instanceIndex;

    public class Stroke {
    	ArrayList<StrokePoint> points = new ArrayList<StrokePoint>();
    }
    
    public class StrokePoint {
    	float x, y;
    }
    
    private Stroke currentStroke = new Stroke();
    private ArrayList<Stroke> strokes = new ArrayList<Stroke>();
    private Paint paint;
    int pending = 0;
    /**
     * 2 draws the stroke overlay and sends remote events to doodleView; 1 lets local touches reach
     * touchHandler.
     */
    int editMode = 1;
	/**
	 * The image to be displayed in this view.
	 */
    Bitmap bitmap;

    public RotationImageView(Context context, int width, int height)
    {
        super(context);

        this.width = width;
        this.height = height;
        imageMatrix = new Matrix();

        // Start with a transparent placeholder image.
    	bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent);

        instanceIndex = instanceCount;
       
        instanceCount++;

        initPaint();
        // The handler gets a back reference to this view; setCellListener relies on it already
        // existing.
        touchHandler = new com.melnenix.Control.View.MultiImageControl.ImageTouchListener();
        touchHandler.setRotationImageView(this);
    }

    private void drawContent(Canvas canvas)
    {
    	canvas.save();

        canvas.drawBitmap(bitmap, imageMatrix, null);
        // In any mode except 2 the stroke list is replaced on each draw, so strokes kept earlier
        // are dropped once doodling ends.
        if (editMode == 2) {
	        for (int i = 0; i < strokes.size(); i++ ) {
	        	drawStroke(canvas,strokes.get(i));
	        }
	        drawStroke(canvas, currentStroke);
        }
        else {
        	strokes = new ArrayList<RotationImageView.Stroke>();
        }
        
        canvas.restore();
    }
    
    private void drawStroke(Canvas canvas, Stroke stroke) {
        // Joins consecutive points; a stroke with fewer than two points draws nothing.
        for (int i = 0; i < stroke.points.size() -1; i++ ) {
        	canvas.drawLine(stroke.points.get(i).x, stroke.points.get(i).y, stroke.points.get(i +1).x, stroke.points.get(i +1).y, paint);
        }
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
        		// Example: view width 400, mapped image width 200 with left 50 gives (400-200)/2 -
        		// 50 = 50, moving left to 100 so the image is centred; a wider image with left 20
        		// gives -20, pinning its left edge at 0.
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

        // The offset is applied after the existing matrix, so the call corrects the current
        // transform rather than replacing it.
        imageMatrix.postTranslate(offsetX, offsetY);
    }



	private void applyTransform(TouchEvent2 event) {
    	if (event != null) {
	    	float x = event.mappedFirstX();
	    	float y = event.mappedFirstY();
	    	float mx = event.mappedRawX();
	    	float my = event.mappedRawY();
	    	// Values arrive multiplied by 10000: secondY 15000 gives scale 1.5 on both axes, and
	    	// secondX 900000 gives 90 degrees.
	    	float scale = (event.secondY) / 10000.0f;        
	    	float scaleY = (event.secondY) / 10000.0f;        
	    	float degree = (event.secondX) / 10000.0f;        
	    	// These set properties of the view itself, not imageMatrix, so the whole view moves,
	    	// including anything drawn in onDraw.
	    	setX(x);
	    	setY(y);
	    	setPivotX(mx);
	    	setPivotY(my);
	    	setScaleX(scale);
	    	setScaleY(scaleY);
	    	setRotation(degree);
	    	invalidate();
	    }
    }
    
    private void initPaint() {
    	paint = new Paint();
    	paint.setColor(Color.YELLOW);
    	paint.setStrokeJoin(Paint.Join.ROUND);
    	paint.setStrokeCap(Paint.Cap.ROUND);
    	paint.setStrokeWidth(6);
    }

	public int getEditMode() {
		return editMode;
	}

	public void setEditMode(int editMode) {
		this.editMode = editMode;
		// Any call, even one repeating the current mode, clears the doodle strokes.
		if (doodleView != null) {
			doodleView.clearStrokes();
		}
		invalidate();
	}

	public void setCellListener(ControlCell.CellEventListener listener) {
		this.cellListener = listener;
		touchHandler.setCallback(listener);
	}

	public void setTouchListener(ControlCell.TouchListener listener) {
		this.touchListener = listener;
	}
	   
	public void setDoodleView (DoodleView doodle) {
		doodleView = doodle;
	}
	   
	public void handleEvent(TouchEvent2 event) {
		if (editMode == 2) {
			// setDoodleView must have been called before events arrive in mode 2, as doodleView is
			// used without a null check.
			doodleView.onControlEvent(event);
		}
		else {
			applyTransform(event);
		}
	}	
	
	public ControlCell.CellEventListener getCellListener() {
		return cellListener;
	}
	
	public void reset() {
		resetTransform();
	}

	public DoodleView getDoodleView() {
		return doodleView;
	}

	/**
	 * Turns the view a quarter turn clockwise; onMeasure swaps width and height to match.
	 */
	public void rotate() {
		setRotation((getRotation() + 90) % 360);
		requestLayout();
	}

	public void resetTransform() {
		// Returns position, pivot, rotation and scale to identity; imageMatrix is left unchanged.
		setX(0);
		setY(0);
		setPivotX(0);
		setPivotY(0);
		setRotation(0);
		setScaleX(1);
		setScaleY(1);
		invalidate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	   
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	};

    @Override
    protected void onDraw(Canvas canvas)
    {
    	drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
       	float degree = getRotation();
       	// Sizes the axis-aligned box of the rotated rectangle: at 90 degrees cos is 0 and sin is
       	// 1, so a 300 by 200 spec measures 200 by 300, then 50 dp is added to the height.
       	double m1 = Math.abs(Math.cos(degree*Math.PI/180));
       	double m2 = Math.abs(Math.sin(degree*Math.PI/180));
    
		setMeasuredDimension((int)Math.round(width*m1 + height*m2), (int)Math.round(width*m2 + height*m1) + AppUtils.dpToPx(50));
    }
        
    @Override
    public boolean onTouchEvent(final MotionEvent event)
    {
    	boolean handled = false;
    	if (touchListener != null) {
    		// The listener sees every event before visibility or edit mode is checked.
    		touchListener.onTouch(event);
    	}
    	
		// The parent must be a ControlCell or the cast throws. When the cell is hidden the event
		// is consumed with no effect; when visible but not in mode 1, false is returned so the
		// event is not claimed.
		if (((ControlCell)getParent()).isVisible()) {
			if (editMode == 1) {
				touchHandler.onTouch(this, event);
				handled = true;
			}
		}
		else {
			handled = true;
		}
		return handled;
    }

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A null drawable is ignored and the previous bitmap stays.
		if (drawable != null) {
			bitmap = BitmapUtils.drawableToBitmap(drawable);

			constrainTranslation(true, true);
			invalidate();
		}
	}

}
