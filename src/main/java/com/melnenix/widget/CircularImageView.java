/*
 * Draws the view's drawable as a circle cut from a square, scaled copy of its bitmap. It can add a
 * coloured border ring, a different ring with a colour tint while pressed, and a drop shadow on
 * the border paint, each switched on by styled attributes read at construction. Each overridden
 * invalidate re-reads the drawable into image. onDraw recomputes size from the canvas, rebuilds
 * the shader from image and paints the ring and then the image. dispatchTouchEvent sets the
 * pressed flag, and isSelected reports it.
 */
package com.melnenix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garretor.melnenix.R;

/**
 * ImageView implementation that draws a circular version of the attached image
 * 
 */
public class CircularImageView extends ImageView {
	
	private Paint imagePaint;
	private Paint borderPaint;
	private int borderWidth;
	private boolean borderEnabled;
	
	private Paint selectedBorderPaint;
	private int selectedBorderWidth;
	private boolean selectedBorderEnabled;
	
	private boolean pressed;
	private ColorFilter pressedColorFilter;
	
	private BitmapShader shader;
	private Bitmap image;
	/**
	 * Side of the square drawing area, set in onDraw to the smaller canvas dimension; it is 0
	 * until the first draw.
	 */
	private int size;

	public CircularImageView(Context context) {
		this(context, null);
	}

	public CircularImageView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.circularImageViewStyle);
	}

	public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context, attrs, defStyle);
	}

	private void init(Context context, AttributeSet attrs, int defStyle) {
		imagePaint = new Paint();
		imagePaint.setAntiAlias(true);
		
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		
		selectedBorderPaint = new Paint();
		selectedBorderPaint.setAntiAlias(true);
		
		// Load attributes
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyle, 0);
		
		borderEnabled = a.getBoolean(R.styleable.CircularImageView_civBorder, false);
		selectedBorderEnabled = a.getBoolean(R.styleable.CircularImageView_civSelector, false);
		
		if (borderEnabled) {
			// Converts 2 dp to pixels with rounding: density 1.5 gives 2*1.5+0.5 = 3.5, truncated
			// to 3 px; density 2.0 gives 4.
			int defaultBorderSize = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
			setBorderWidth(a.getDimensionPixelOffset(R.styleable.CircularImageView_civBorderWidth, defaultBorderSize));
			setBorderColor(a.getColor(R.styleable.CircularImageView_civBorderColor, Color.WHITE));
		}
		
		if (selectedBorderEnabled) {
			int defaultSelectedBorderSize = (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f);
			// The default colour 0 has zero alpha, and SRC_ATOP with a transparent source leaves
			// the image unchanged.
			setPressedColorFilter(a.getColor(R.styleable.CircularImageView_civSelectorColor, 0));
			setSelectedBorderWidth(a.getDimensionPixelOffset(R.styleable.CircularImageView_civSelectorStrokeWidth, defaultSelectedBorderSize));
			setSelectedBorderColor(a.getColor(R.styleable.CircularImageView_civSelectorStrokeColor, Color.BLUE));
		}
		
		// The shadow is set on borderPaint, so it appears under the normal border ring but not
		// under the pressed ring.
		if(a.getBoolean(R.styleable.CircularImageView_civShadow, false))
			enableShadow();

		a.recycle();
	}

	/**
	 * Measures the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width, depending on the measure spec passed
	 */
	private int measureWidth(int measureSpec) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// AT_MOST is treated like EXACTLY, so under wrap_content the view takes all the space the
		// parent offers.
		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			// The parent has determined an exact size for the child.
			result = specSize;
		} else if (specMode == MeasureSpec.UNSPECIFIED) {
			// The parent has not imposed any constraint on the child.
			result = size;
		}

		return result;
	}
	
	private int measureHeight(int measureSpec) {
		int result = size;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		} else if (specMode == MeasureSpec.UNSPECIFIED) {
			result = size;
		}

		// Height always gets 2 extra pixels: an EXACTLY spec of 100 measures 102.
		return result + 2;
	}

	/**
	 * Returns the bitmap of a given drawable
	 * 
	 * @param drawable
	 *            The drawable to extract a bitmap from
	 * @return A bitmap, or {@code null} if the drawable is {@code null} or has no intrinsic size
	 */
	public Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			int intrinsicWidth = drawable.getIntrinsicWidth();
			int intrinsicHeight = drawable.getIntrinsicHeight();
			// Drawables without an intrinsic size, such as a ColorDrawable reporting -1, give
			// null, and onDraw then draws nothing.
			if (!(intrinsicWidth > 0 && intrinsicHeight > 0)) {
				return null;
			}

			// Non-bitmap drawables are rasterised into a new bitmap at their intrinsic size on
			// every call, which means on every invalidate.
			Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}
	}
	/**
	 * setShadowLayer on shapes needs a software layer under hardware acceleration, so this view is
	 * switched to one.
	 */
	public void enableShadow() {
		// Disable hardware accelerated on this view
		setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);

		// Set the shadow layer
		borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
		this.requestLayout();
		this.invalidate();
	}
	
	public void updateShader() {
		// Stretches image to size×size, ignoring its aspect ratio, with filtering off; onDraw
		// calls this on every frame after checking that image is non-null.
		shader = new BitmapShader(Bitmap.createScaledBitmap(image, size, size, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
	}

	/**
	 * Set the color of the border
	 * 
	 * @param color
	 */
	public void setBorderColor(int color) {
		if (borderPaint != null) {
			borderPaint.setColor(color);
		}
		this.invalidate();
	}
	
	public void setPressedColorFilter(int color) {
		// SRC_ATOP tints only the opaque pixels of the image; onDraw applies the filter only while
		// pressed with the selector enabled.
		pressedColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		this.invalidate();
	}
	
	public void setSelectedBorderWidth(int width) {
		selectedBorderWidth = width;
		requestLayout();
		this.invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean res;
		// When not clickable, onTouchEvent is called directly instead of super.dispatchTouchEvent,
		// and pressed stays cleared.
		if (!isClickable()) {
			this.pressed = false;
			res = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.pressed = true;
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_SCROLL:
				this.pressed = false;
				break;
			}

			// Redraws on every touch event, so the switch between the pressed and normal rings
			// appears immediately.
			this.invalidate();
			res = super.dispatchTouchEvent(event);
		}

		return res;
	}

	public void setSelectedBorderColor(int color) {
		if (selectedBorderPaint != null) {
			selectedBorderPaint.setColor(color);
		}

		invalidate();
	}

	@Override
	public void invalidate() {
		super.invalidate();

		// Keeps image in step with the current drawable whenever a redraw is requested, so
		// drawable changes that invalidate the view are picked up.
		image = drawableToBitmap(getDrawable());
	}

	@Override
	public void invalidate(int l, int t, int r, int b) {
		super.invalidate(l, t, r, b);

		image = drawableToBitmap(getDrawable());
	}

	@Override
	public void invalidate(Rect dirty) {
		super.invalidate(dirty);

		image = drawableToBitmap(getDrawable());
	}

	@Override
	public boolean isSelected() {
		// Returns the touch-pressed state rather than the flag set by setSelected.
		return pressed;
	}

	/**
	 * Draws the image, including border and shadow
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (image == null || image.getHeight() == 0 || image.getWidth() == 0) {
			return;
		}
		
		int prevSize = size;
		// Example: a 200×150 canvas gives size 150.
		size = canvas.getWidth();

		if (canvas.getHeight() < size)
			size = canvas.getHeight();
		
		updateShader();
		imagePaint.setShader(shader);
		
		int radiusOffset = 0;
		int x = size / 2;
		// The pressed state takes priority, so when both rings are enabled the normal border is
		// replaced during a press.
		if(selectedBorderEnabled && pressed) {
			radiusOffset = selectedBorderWidth;
			
			int y = (size - radiusOffset * 2) / 2;
			x = y;
			
			imagePaint.setColorFilter(pressedColorFilter);
			
			canvas.drawCircle(radiusOffset + x, radiusOffset + y, (size - radiusOffset * 2) / 2 + radiusOffset - 4, selectedBorderPaint);
		}
		else if(borderEnabled) {
			radiusOffset = borderWidth;
			int y = (size - radiusOffset * 2) / 2;
			x = y;
			
			imagePaint.setColorFilter(null);
			
			// Example with size 150 and borderWidth 4: y = x = (150-8)/2 = 71, and this filled
			// circle is centred at (75,75) with radius 71+4-4 = 71. The image circle is then drawn
			// over it with radius 67, leaving a visible ring 4 px thick.
			canvas.drawCircle(radiusOffset + x, radiusOffset + y, (size - radiusOffset * 2) / 2 + radiusOffset - 4, borderPaint);
		}
		else {
			imagePaint.setColorFilter(null);
		}
		
		// Draw the image
		canvas.drawCircle(radiusOffset + x, radiusOffset + x, (size - radiusOffset * 2) / 2 - 4, imagePaint);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width and height are measured independently, so the view is not forced square; onDraw
		// uses the smaller side.
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// image is set directly, but invalidate then re-derives it from the new BitmapDrawable,
		// which returns this same bitmap.
		image = bm;

		invalidate();
	}
}
