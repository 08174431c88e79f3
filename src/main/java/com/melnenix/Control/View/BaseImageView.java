/*
 * Lets the user drag the image with one finger and pinch-zoom it by resizing its own frame. On
 * release it puts the image back inside the parent's bounds with a 500 ms slide. touchState
 * carries the gesture across events: down starts a drag, a second pointer more than 10 pixels away
 * starts a zoom, and pointer-up or up ends it. Handling runs only while the parent ControlCell is
 * visible.
 */
package com.melnenix.Control.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class BaseImageView extends ImageView {

	// ////////////////////////////////////////////////////////////////////////////////////
	// Pinch and Zoom Stuff
	// touchState: 0 = none, 1 = drag, 2 = zoom
	private int touchState;
	private float pinchBaseDistance;
	private float currentDistance;
	private float zoomStep;
	private int screenWidth;
	private int screenHeight;
	private int touchOffsetX;
	private int touchOffsetY;
	private int lastRawX;
	private int lastRawY;
	private TranslateAnimation bounceAnimation;

	// ////////////////////////////////////////////////////////////////////////////////////

	// distance between the first two pointers
	@SuppressLint("FloatMath")
	private float spacing(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	// mode 3 enlarges the frame by the given fraction, mode 4 shrinks it
	private void zoom(float scale, int mode) {
		if (mode == 3) {
			setFrame(getLeft() - (int) (getWidth() * scale), getTop() - (int) (getHeight() * scale),
					getRight() + (int) (getWidth() * scale), getBottom() + (int) (getHeight() * scale));
		} else if (mode == 4) {
			setFrame(getLeft() + (int) (getWidth() * scale), getTop() + (int) (getHeight() * scale),
					getRight() - (int) (getWidth() * scale), getBottom() - (int) (getHeight() * scale));
		}
	}

	private void moveTo(int left, int top, int right, int bottom) {
		layout(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The parent must be a ControlCell or the cast throws. Events are consumed even while
		// the cell is invisible (touch disabled, as in ImageTouchListener).
		if (((ControlCell) getParent()).isVisible()) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// touchOffsetX is the touch point inside the view and touchOffsetY the raw Y less
				// the view's top; together they keep the same spot under the finger while
				// dragging.
				touchState = 1;
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				touchOffsetX = (int) event.getX();
				touchOffsetY = lastRawY - getTop();
				if (event.getPointerCount() == 2) {
					pinchBaseDistance = spacing(event);
				}
				break;
			case MotionEvent.ACTION_UP: {
				// pull the view back inside the bounds and animate from the old position
				screenWidth = ((View) getParent()).getWidth();
				screenHeight = ((View) getParent()).getHeight();
				int offsetY;
				// Vertical clamping runs when the view fits the parent's height or sticks out
				// above it. At top -30 the view is laid at 0 and offsetY is -30. A 300-high view
				// at top 600 in an 800-high parent gets offsetY 100 and moves to top 500.
				if (getHeight() <= screenHeight || getTop() < 0) {
					if (getTop() < 0) {
						int top = getTop();
						layout(getLeft(), 0, getRight(), getHeight());
						offsetY = top - getTop();
					} else if (getBottom() > screenHeight) {
						offsetY = getHeight() - screenHeight + getTop();
						layout(getLeft(), screenHeight - getHeight(), getRight(), screenHeight);
					} else {
						offsetY = 0;
					}
				} else {
					offsetY = 0;
				}
				int offsetX;
				// Horizontal clamping applies only to views no wider than the parent; a wider view
				// can stay partly outside.
				if (getWidth() <= screenWidth) {
					if (getLeft() < 0) {
						offsetX = getLeft();
						layout(0, getTop(), getWidth(), getBottom());
					} else if (getRight() > screenWidth) {
						offsetX = getWidth() - screenWidth + getLeft();
						layout(screenWidth - getWidth(), getTop(), screenWidth, getBottom());
					} else {
						offsetX = 0;
					}
				} else {
					offsetX = 0;
				}
				if (offsetX != 0 || offsetY != 0) {
					// The animation starts at the old offset and ends at 0, so the view appears to
					// slide from where it was released into its clamped place.
					bounceAnimation = new TranslateAnimation(offsetX, 0.0f, offsetY, 0.0f);
					bounceAnimation.setDuration(500);
					startAnimation(bounceAnimation);
				}
				touchState = 0;
				break;
			}
			case MotionEvent.ACTION_MOVE:
				if (touchState == 1) {
					// A move is skipped when the target is 88 or more pixels across or 85 or more
					// down from the current position, so a sudden jump of the pointer does not
					// fling the view.
					if (Math.abs(lastRawX - touchOffsetX - getLeft()) < 88 && Math.abs(lastRawY - touchOffsetY - getTop()) < 85) {
						moveTo(lastRawX - touchOffsetX, lastRawY - touchOffsetY, lastRawX + getWidth() - touchOffsetX, lastRawY - touchOffsetY + getHeight());
					}
					// The raw position is recorded after each move event, so the view trails the
					// finger by one event.
					lastRawX = (int) event.getRawX();
					lastRawY = (int) event.getRawY();
					break;
				}
				if (touchState == 2 && spacing(event) > 10.0f) {
					currentDistance = spacing(event);
					float delta = currentDistance - pinchBaseDistance;
					// Zooms one step only after the spread changes by more than 5 pixels, then
					// takes the current spread as the new base so each further change of that size
					// triggers another step.
					if (delta != 0.0f && Math.abs(delta) > 5.0f) {
						if (delta > 0.0f) {
							zoom(zoomStep, 3);
						} else {
							zoom(zoomStep, 4);
						}
						pinchBaseDistance = currentDistance;
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (spacing(event) > 10.0f) {
					touchState = 2;
					pinchBaseDistance = spacing(event);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				touchState = 0;
				break;
			default:
				break;
			}
		}
		return true;
	}

	protected BaseImageView(Context context) {
		super(context);
	}
}
