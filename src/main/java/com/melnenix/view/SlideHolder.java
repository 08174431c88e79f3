/*
 * Hosts a sliding side menu: child 0 is the menu and child 1 is the content that slides aside to
 * reveal it. open() and close() copy the content into a bitmap, switch to TRANSITION and run a
 * SlideAnimation that moves offset, while dispatchDraw paints the menu in the uncovered strip and
 * draws the bitmap at offset. When the animation ends, finishOpen or finishClose set the final
 * offset, request layout and post the settled state, and onLayout then places the real content.
 * Calls made before the view has a size are queued and replayed after the next layout.
 */
package com.melnenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.util.LinkedList;
import java.util.Queue;

public class SlideHolder extends FrameLayout {

	// States
	private static final int CLOSED = 0;
	private static final int TRANSITION = 1;
	private static final int OPENED = 2;
	private int state = CLOSED;

	// Slide directions
	private static final int DIRECTION_LEFT = -1;
	private static final int DIRECTION_RIGHT = 1;
	/**
	 * direction is also the sign of the open offset: LEFT puts the menu at the right edge and
	 * moves content to negative x, RIGHT the reverse.
	 */
	private int direction = DIRECTION_LEFT;

	/**
	 * Cached from child 0 in onMeasure, so it stays null until the first measure pass.
	 */
	private View menuView;

	private int startX;
	private int endX;
	/**
	 * Left edge of the content in this view's coordinates, written by onLayout, SlideAnimation and
	 * the finish methods.
	 */
	private int offset = 0;

	private Paint paint; 
	private Bitmap snapshot;

	private Canvas snapshotCanvas;

	/**
	 * Only gates touch routing; setEnabled stores it here without calling the superclass.
	 */
	private boolean enabled = true;

	private boolean touchEnabled = true;

	public SlideHolder(Context context) {
		super(context);
		init();
	}

	public SlideHolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideHolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	private boolean hasSize() {
		return getWidth() > 0 && getHeight() > 0;
	}

	/**
	 * Start and end offsets come from the current state: with a 200 px menu and DIRECTION_LEFT,
	 * opening gives startX 0 and endX -200, closing gives -200 and 0.
	 */
	private void prepareSnapshot() {
		pressed = false;
		View content = getChildAt(1);

		if (state == CLOSED) {
			startX = 0;
			endX = direction * getChildAt(0).getWidth();
		} else {
			startX = direction * getChildAt(0).getWidth();
			endX = 0;
		}

		offset = startX;

		// A new bitmap is made only when none exists, it was recycled or the content width
		// changed; otherwise the old one is cleared and redrawn.
		if (snapshot == null || snapshot.isRecycled() || snapshot.getWidth() != content.getWidth()) {
			snapshot = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
			snapshotCanvas = new Canvas(snapshot);
		} else {
			snapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}

		content.setVisibility(View.VISIBLE);
		snapshotCanvas.translate(-content.getScrollX(), -content.getScrollY());

		content.draw(snapshotCanvas);

		state = TRANSITION;
		menuView.setVisibility(View.VISIBLE);
	}

	/**
	 * Called from openListener at animation end. requestLayout lets onLayout move the real content
	 * to the open offset, and the state switch is posted, so onToggled still sees TRANSITION.
	 */
	private void finishOpen() {
		offset = direction * menuView.getWidth();
		requestLayout();
		post(new Runnable() {
			@Override
			public void run() {
				state = OPENED;
				menuView.setVisibility(View.VISIBLE);
			}
		});

		if (listener != null) {
			listener.onToggled(true);
		}
	}

	/**
	 * Mirror of finishOpen: offset returns to 0 and the posted runnable sets CLOSED and hides the
	 * menu.
	 */
	private void finishClose() {
		offset = 0;
		requestLayout();
		post(new Runnable() {
			@Override
			public void run() {
				state = CLOSED;
				menuView.setVisibility(View.GONE);
			}
		});

		if (listener != null) {
			listener.onToggled(false);
		}
	}

	public boolean isOpen() {
		return pinned || state == OPENED;
	}

	/**
	 * Returns true when a slide starts or is queued, false when already open, pinned or sliding. A
	 * queued call re-runs from onLayout and checks again, so a second queued open finds
	 * TRANSITION.
	 */
	public boolean open() {
		if (!isOpen() && !pinned && state != TRANSITION) {
			if (!hasSize()) {
				pendingActions.add(new Runnable() {
					@Override
					public void run() {
						open();
					}
				});
			} else {
				prepareSnapshot();
				SlideAnimation anim = new SlideAnimation(offset, endX);
				anim.setAnimationListener(openListener);
				startAnimation(anim);
				invalidate();
			}
			return true;
		} else {
			return false;
		}
	}

	public boolean close() {
		if (isOpen() && !pinned && state != TRANSITION) {
			if (!hasSize()) {
				pendingActions.add(new Runnable() {
					@Override
					public void run() {
						close();
					}
				});
			} else {
				prepareSnapshot();
				SlideAnimation anim = new SlideAnimation(offset, endX);
				anim.setAnimationListener(closeListener);
				startAnimation(anim);
				invalidate();
			}
			return true;
		} else {
			return false;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void dispatchDraw(Canvas canvas) {
		try {
			// While sliding, the children are not drawn normally: the menu is painted only where
			// the content has moved away, and the snapshot is drawn at offset on top.
			if (state == TRANSITION) {
				View content = getChildAt(1);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (content.isDirty()) {
						// The content view isDirty() (needs repaint).
						// We need to redraw the Bitmap representing the View.
						snapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						content.draw(snapshotCanvas);
					}
				} else {
					// View.isDirty() is not available before API 11,
					// so the Bitmap is redrawn once every 5 frames.
					frameCounter++;
					if (frameCounter % 5 == 0) {
						// We redraw the Bitmap once every 5 frames.
						snapshotCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						content.draw(snapshotCanvas);
					}
				}

				View child = getChildAt(0);
				int x = child.getScrollX();
				int y = child.getScrollY();

				// Draw content clipping the part covered by the menu view
				canvas.save();

				if (direction == DIRECTION_RIGHT) {
					// Drawing when sliding left to right
					canvas.clipRect(0, 0, offset, child.getHeight(), Region.Op.REPLACE);
				} else {
					// Drawing when sliding right to left
					int menuWidth = child.getWidth();
					int actualX = child.getLeft();

					// With DIRECTION_LEFT offset is negative and the strip is the menu's
					// right-hand part: in a 480 px view with a 200 px menu at left 280, offset -50
					// clips x 430 to 480.
					canvas.clipRect(actualX + menuWidth + offset, 0, actualX + menuWidth, child.getHeight());
				}

				// Translating the menu view
				canvas.translate(child.getLeft(), child.getTop());

				// Offsetting the content to compensate the scroll behavior
				// of the
				// scrollable view (if any)
				canvas.translate(-x, -y);

				// Finally we have to draw the menu
				child.draw(canvas);
				canvas.restore();

				// We also draw a version of the content view (a screenshot
				// actually) that slides over the menu view
				canvas.drawBitmap(snapshot, offset, 0, paint);

			} else if (state == CLOSED && !pinned) {
				menuView.setVisibility(View.GONE);
				super.dispatchDraw(canvas);
			} else {
				super.dispatchDraw(canvas);
			}
		} catch (IndexOutOfBoundsException e) {
			// Index errors while drawing the children are ignored.
		}
	}

	/**
	 * Disabled-and-closed or pinned passes events on unchanged; OPENED sends touches inside the
	 * menu to it and closes on an outside tap; CLOSED runs onTouchEvent first; TRANSITION gives
	 * children only a cancel.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result;

		if ((!enabled || !touchEnabled) && state == CLOSED) {
			result = super.dispatchTouchEvent(event);
		} else if (pinned) {
			result = super.dispatchTouchEvent(event);
		} else if (state == OPENED) {
			int action = event.getAction();

			// While the menu is opened, a tap outside the first child closes it;
			// touches inside the first child are forwarded to it.
			Rect hitRect = new Rect();
			View menu = getChildAt(0);
			menu.getHitRect(hitRect);
			if (!hitRect.contains((int) event.getX(), (int) event.getY())) {
				// Closing needs ACTION_DOWN and ACTION_UP both outside the menu, tracked by
				// pressed, so a gesture begun inside the menu does not close it.
				if (action == MotionEvent.ACTION_UP && pressed && !intercepting) {
					close();
					pressed = false;
				} else {
					if (action == MotionEvent.ACTION_DOWN && !intercepting) {
						pressed = true;
					}
					onTouchEvent(event);
				}
				if (intercepting) {
					super.dispatchTouchEvent(event);
				}
			} else {
				onTouchEvent(event);
				event.offsetLocation(-menu.getLeft(), -menu.getTop());
				menu.dispatchTouchEvent(event);
			}
			result = true;
		} else if (state != TRANSITION) {
			onTouchEvent(event);
			super.dispatchTouchEvent(event);
			result = true;
		} else {
			onTouchEvent(event);
			// A cancel copy makes children drop any press they started; the copy is recycled after
			// dispatch.
			MotionEvent cancelEvent = MotionEvent.obtain(event);
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(cancelEvent);
			cancelEvent.recycle();
			result = true;
		}

		return result;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Menu goes to the left or right edge, offset is reset from the settled state, content is
		// placed at offset, then queued actions run now that a size exists. During TRANSITION
		// offset keeps the animated value.
		int width = r - l;
		int height = b - t;

		// Laying out the menu view
		View menuView = getChildAt(0);
		int menuWidth = menuView.getMeasuredWidth();
		if (direction == DIRECTION_RIGHT) {
			menuView.layout(0, 0, menuWidth, height);
		} else {
			menuView.layout(width - menuWidth, 0, width, height);
		}

		// Pinned with DIRECTION_LEFT keeps offset 0 because onMeasure gave the content a right
		// margin instead.
		if (pinned) {
			if (direction == DIRECTION_RIGHT) {
				offset = menuWidth;
			} else {
				offset = 0;
			}
		} else if (state == OPENED) {
			offset = direction * menuWidth;
		} else if (state == CLOSED) {
			offset = 0;
		}

		// Laying out the content view
		View contentView = getChildAt(1);
		contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), height);

		invalidate();

		// Run pending actions
		Runnable action;
		while ((action = pendingActions.poll()) != null) {
			action.run();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// When pinned, the menu is measured first so its width becomes the content's left or right
		// margin before FrameLayout measures the content.
		menuView = getChildAt(0);
		if (pinned) {
			View contentView = getChildAt(1);
			if (menuView != null && contentView != null) {
				measureChild(menuView, widthMeasureSpec, heightMeasureSpec);
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
				if (direction == DIRECTION_RIGHT) {
					lp.leftMargin = menuView.getMeasuredWidth();
				} else {
					lp.rightMargin = menuView.getMeasuredWidth();
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = interceptTouch(event);
		invalidate();
		return ret;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Moves offset over a fixed 300 ms with deceleration: offset = from + (to - from) *
	 * interpolatedTime, so 0 to -200 at 0.5 gives -100, and postInvalidate makes dispatchDraw move
	 * the snapshot.
	 */
	private class SlideAnimation extends Animation {

		private float from;
		private float to;

		public SlideAnimation(float from, float to) {
			this.from = from;
			this.to = to;
			setInterpolator(new DecelerateInterpolator());
			float distance = Math.abs(this.to - this.from) / 0.6f;
			setDuration((long) 300.0f);
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);

			float value = (to - from) * interpolatedTime + from;
			offset = (int) value;

			postInvalidate();
		}
	}

	public interface SlideListener {
		void onToggled(boolean open);
	}

	private SlideListener listener;

	/**
	 * When true the menu stays beside the content: isOpen reports true, open and close do nothing
	 * and touches pass to children unchanged.
	 */
	private boolean pinned = false;

	private boolean intercepting = false;

	private boolean interceptTouch(MotionEvent ev) {
		return false;
	}

	// Set when a press starts outside the menu while it is opened
	private boolean pressed = false;

	/**
	 * Opens and closes asked for before the view had a size, run in order by onLayout.
	 */
	private Queue<Runnable> pendingActions = new LinkedList<Runnable>();

	// Frame counter used for prevent too much Bitmap redraws when the
	// 'state' is TRANSITION
	// and the android version is less than 3.0
	private byte frameCounter = 0;
	private int unusedCount = 0;

	private Animation.AnimationListener openListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			finishOpen();
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};

	private Animation.AnimationListener closeListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
			finishClose();
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};
}
