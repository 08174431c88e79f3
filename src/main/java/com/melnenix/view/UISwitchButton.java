/*
 * Draws an on/off switch from bitmaps in place of the stock check box, keeping its own checked
 * flag that isChecked, setChecked and toggle use. A touch drags the thumb across the background. A
 * short, still touch counts as a click and slides the thumb to the other side, while any other
 * release slides it to whichever side it is nearer. Sliding runs through handler messages about
 * every 16 ms. Only when the thumb hits an end does postSetChecked commit the state 10 ms later,
 * swapping the background and notifying listeners.
 */
package com.melnenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garretor.melnenix.R;

@SuppressLint("HandlerLeak")
public class UISwitchButton extends CheckBox {
	private boolean animating;
	/**
	 * Thumb speed in pixels per second; a positive value moves toward checked.
	 */
	private float animationSpeed;
	private float animatedX;
	private float thumbWidth;
	private float thumbX;
	private float slideDistance;

	private Bitmap checkedBitmap;
	private Bitmap uncheckedBitmap;
	private Bitmap thumbBitmap;
	private Bitmap pressedThumbBitmap;
	private Bitmap currentThumb;
	private Bitmap backgroundBitmap;

	private Paint paint;

	private float viewWidth, viewHeight;
	private final int opaqueAlpha = 255;
	/**
	 * Layer alpha for drawing: 255 when enabled, 85 when disabled.
	 */
	private int alpha = opaqueAlpha;

	private float minX, maxX;
	/**
	 * Starts true, so a new switch shows the checked background with the thumb at maxX.
	 */
	private boolean checked = true;

	private final float slideDistanceBase = 450.0f;
	private RectF bounds;

	private float downX, downY;
	private float downThumbX;
	private int touchSlop;
	/**
	 * Set only on move, so a release after a still but slow press reuses the value from the last
	 * drag.
	 */
	private boolean checkedOnRelease;
	private int pressTimeout;
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	private CompoundButton.OnCheckedChangeListener extraCheckedChangeListener;

	/**
	 * Blocks re-entrant notification: a listener that calls setChecked changes the state without
	 * being notified again.
	 */
	private boolean notifying;
	private ClickRunnable clickRunnable;

	private int defaultWidth = 100;
	private int defaultHeight = 35;

	// Runs the Runnable carried by message 1000, used to drive the slide animation
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:
				if (msg.obj != null)
					((Runnable) msg.obj).run();
			}
		};
	};

	public UISwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void stopAnimating() {
		animating = false;
	}

	private void init(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setColor(Color.WHITE);

		Resources res = context.getResources();
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		int sWidth = array.getDimensionPixelSize(R.styleable.SwitchButton_switchWidth, 0);
		int sHeight = array.getDimensionPixelSize(R.styleable.SwitchButton_switchHeight, 0);
		array.recycle();

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		if (height >= 640 && width >= 960) {
			defaultWidth = 160;
			defaultHeight = 55;
		}

		// A requested size is cut down to the default aspect ratio. With a 100x35 default and a
		// request of 200x50, the ratio 4 exceeds 2.857, so the width becomes (int)(50 * 2.857) =
		// 142.
		if (sWidth > 0 && sHeight > 0) {
			float ratio = (float) defaultWidth / defaultHeight;
			float xyRatio = (float) sWidth / sHeight;
			if (xyRatio > ratio) {
				sWidth = (int) (sHeight * ratio);
			} else if (xyRatio < ratio) {
				sHeight = (int) (sWidth / ratio);
			}
		} else {
			sWidth = defaultWidth;
			sHeight = defaultHeight;
		}

		// A touch released within this time and inside the slop is treated as a tap.
		pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		checkedBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_green);
		uncheckedBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_white);
		thumbBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_pressed);
		pressedThumbBitmap = BitmapFactory.decodeResource(res, R.drawable.switch_btn_pressed);

		// Scale to switch size
		checkedBitmap = Bitmap.createScaledBitmap(checkedBitmap, sWidth, sHeight, true);
		uncheckedBitmap = Bitmap.createScaledBitmap(uncheckedBitmap, sWidth, sHeight, true);
		// The thumb is 10 px wider than it is high, so with 100x35 it is 45x35 and can travel maxX
		// = 55 px.
		thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, sHeight + 10, sHeight, true);
		pressedThumbBitmap = Bitmap.createScaledBitmap(pressedThumbBitmap, sHeight + 10, sHeight, true);

		currentThumb = thumbBitmap;

		backgroundBitmap = checked ? checkedBitmap : uncheckedBitmap;
		viewWidth = checkedBitmap.getWidth();
		viewHeight = checkedBitmap.getHeight();
		thumbWidth = thumbBitmap.getWidth();
		minX = 0;
		maxX = viewWidth - thumbWidth;
		thumbX = checked ? maxX : minX;

		// Scale the slide speed by the screen density.
		slideDistance = (int) (slideDistanceBase * res.getDisplayMetrics().density + 0.5f);

		bounds = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
	}

	private void postSetChecked(final boolean checked) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				setChecked(checked);
			}
		}, 10);
	}

	private void animateStep() {
		// Overshooting either end clamps the thumb there and stops the loop; the checked state
		// changes only through the delayed setChecked.
		animatedX += animationSpeed * 16.0f / 1000.0f;
		if (animatedX <= minX) {
			stopAnimating();
			animatedX = minX;
			postSetChecked(false);
		} else if (animatedX >= maxX) {
			stopAnimating();
			animatedX = maxX;
			postSetChecked(true);
		}

		thumbX = animatedX;
		invalidate();
	}

	private void startAnimation(boolean checked) {
		animating = true;
		animationSpeed = checked ? slideDistance : -slideDistance;
		animatedX = thumbX;
		// The first step runs at once; AnimationRunnable then reposts itself until animating turns
		// false.
		new AnimationRunnable().run();
	}

	public void postOnUi(Runnable r) {
		Message msg = new Message();
		msg.what = 1000;
		msg.obj = r;
		// 1000 / 60 is 16 ms in integer math, matching the 16 ms assumed per step.
		handler.sendMessageDelayed(msg, 1000 / 60);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
		canvas.drawBitmap(currentThumb, thumbX, 0, paint);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measure specs are ignored; the view always takes the scaled bitmap size.
		setMeasuredDimension((int) viewWidth, (int) viewHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float touchX;
		float touchY;
		touchX = event.getX();
		touchY = event.getY();
		float deltaTime = 0;
		float dx = Math.abs(touchX - downX);
		float dy = Math.abs(touchY - downY);
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			ViewParent parent = getParent();
			if (parent != null) {
				// Keeps scrolling parents from taking over the drag.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			downX = touchX;
			downY = touchY;
			currentThumb = pressedThumbBitmap;
			// The drag starts from the side the state gives, not from wherever an animation left
			// the thumb.
			downThumbX = checked ? maxX : minX;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			deltaTime = event.getEventTime() - event.getDownTime();
			thumbX = downThumbX + event.getX() - downX;
			if (thumbX >= maxX) {
				thumbX = maxX;
			}
			if (thumbX <= minX) {
				thumbX = minX;
			}
			// A thumb past the midpoint of its travel counts as checked: with a width of 100 and a
			// thumb of 45, the threshold is 50 - 22.5 = 27.5.
			checkedOnRelease = thumbX > viewWidth / 2 - thumbWidth / 2;
			break;
		}
		case MotionEvent.ACTION_UP: {
			currentThumb = thumbBitmap;
			deltaTime = event.getEventTime() - event.getDownTime();
			if (dy < touchSlop && dx < touchSlop && deltaTime < pressTimeout) {
				if (clickRunnable == null) {
					clickRunnable = new ClickRunnable();
				}
				// If the runnable can't be posted, the click is performed right away.
				if (!post(clickRunnable)) {
					performClick();
				}
			} else {
				startAnimation(checkedOnRelease);
			}
			break;
		}
		}

		invalidate();
		// A disabled switch still shows the pressed thumb on the down event but returns false, so
		// it receives no further events of that gesture.
		return isEnabled();
	}

	@Override
	public boolean performClick() {
		// Super isn't called, so no click listener runs here; the state flips only when the
		// animation ends.
		startAnimation(!checked);
		return true;
	}

	@Override
	public void setChecked(boolean checked) {
		// Jumps the thumb without animation; setting the same value does nothing and notifies no
		// one.
		if (this.checked != checked) {
			this.checked = checked;
			thumbX = checked ? maxX : minX;
			backgroundBitmap = checked ? checkedBitmap : uncheckedBitmap;
			invalidate();
			if (!notifying) {
				notifying = true;
				if (onCheckedChangeListener != null) {
					onCheckedChangeListener.onCheckedChanged(this, this.checked);
				}
				if (extraCheckedChangeListener != null) {
					extraCheckedChangeListener.onCheckedChanged(this, this.checked);
				}
				notifying = false;
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.alpha = enabled ? opaqueAlpha : 85;
		super.setEnabled(enabled);
	}

	@Override
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		// Kept in a field and not passed to super, so only this class's setChecked reports to it.
		this.onCheckedChangeListener = listener;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	private final class AnimationRunnable implements Runnable {
		@Override
		public void run() {
			if (UISwitchButton.this.animating) {
				animateStep();
				postOnUi(this);
			}
		}
	}

	private class ClickRunnable implements Runnable {
		@Override
		public void run() {
			performClick();
		}
	}
}
