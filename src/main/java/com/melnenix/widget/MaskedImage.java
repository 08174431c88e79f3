package com.melnenix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its drawable only where the mask from createMask is opaque. The mask is
 * built at the first draw after each size change, so subclasses can size it to the view.
 */
public abstract class MaskedImage extends ImageView {

	private Bitmap mask;
	private final Paint maskPaint = new Paint();

	public MaskedImage(Context context) {
		super(context);
		init();
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskPaint.setFilterBitmap(false);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	public abstract Bitmap createMask();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mask = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		drawable.setBounds(0, 0, getWidth(), getHeight());
		drawable.draw(canvas);
		if (mask == null) {
			mask = createMask();
		}
		canvas.drawBitmap(mask, 0, 0, maskPaint);
		canvas.restoreToCount(layer);
	}
}
