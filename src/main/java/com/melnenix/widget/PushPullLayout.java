/*
 * Stacks a list under a header and lets the user slide the header by touch, with the list
 * following 4 pixels below it. onMeasure takes child 0 as an AdapterView list and child 1 as the
 * header and derives slideRange from the header height minus the collapsed height. offsetToY and
 * yToOffset convert between slideOffset, 0 to 1, and a y position, which onLayout and
 * setSlidePosition apply. Every touch is intercepted, and onTouchEvent hands moves to the list
 * while it can still scroll, otherwise dragging the header or list itself.
 */
package com.melnenix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

@SuppressLint("NewApi")
public class PushPullLayout extends ViewGroup {

	private static final int[] gravityAttrs;
	private static final int[] enabledAttrs;
	static {
		gravityAttrs = new int[] { android.R.attr.gravity };

		enabledAttrs = new int[] { android.R.attr.enabled };
	}

	
	/**
	 * 0 means only the bottom headerHeight pixels of the header show, 1 means it is fully shown.
	 */
	float slideOffset;
	int slideRange;
	View listView;
	View headerView;
	AdapterView adapterView; 
	
	private boolean intercepted = false;
	private float downY;
	private float lastTouchY = -1;
	private float startOffset = 0;
	private MotionEvent downEvent;
	private float dragDistance = 0.0f;
	private int duration = 400;
	@SuppressWarnings("unused")
	private int shadowColor = 0x99000000;
	/**
	 * Collapsed height of the header in pixels; stays -1 in edit mode.
	 */
	private int headerHeight = -1;
	private boolean showHiddenPanel = true;
	/**
	 * Child under the down point, kept until up or cancel; null when the touch missed both
	 * children.
	 */
	View touchTarget = null;
	private boolean listGotDown = false;
	
	public PushPullLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PushPullLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		if (isInEditMode())
			return;

		final Resources res = context.getResources();
		
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, gravityAttrs);
			if (a != null) {
				final int gravity = a.getInt(0, Gravity.NO_GRAVITY);
				// Whenever attributes are given, gravity must be top or bottom; a missing gravity
				// reads as NO_GRAVITY and throws.
				if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM)
					throw new IllegalArgumentException("gravity must be set to either top or bottom");
			}
			a.recycle();		
			a = context.obtainStyledAttributes(attrs, com.garretor.melnenix.R.styleable.SlidingUpPanelLayout);
			if (a != null) {
				headerHeight = a.getDimensionPixelSize(com.garretor.melnenix.R.styleable.SlidingUpPanelLayout_collapsedHeight, -1);
			}
			a.recycle();
		}
		
		final float density = res.getDisplayMetrics().density;
		
		if (headerHeight == -1) {
			// Defaults to 68 dp rounded to pixels, e.g. density 2.0 gives 136.
			headerHeight = (int) (68 * density + 0.5f);
		}
	}
	
	private int offsetToY(float sOff) {
		int hHeight = 0;
		if (headerView != null)
			hHeight = headerView.getMeasuredHeight();
		int slideH = (int)(slideRange * sOff);
		// Example: no padding, header 300 px, headerHeight 68, so slideRange 232; offset 0 gives
		// -232, leaving 68 px of header on screen, and offset 1 gives 0.
		return getPaddingTop() - hHeight + headerHeight + slideH;
	}
	
	private float yToOffset(int y) {
		// Inverse of offsetToY: with the same numbers y -116 gives (-116 + 232) / 232 = 0.5.
		return (y - offsetToY(0)) / (float)slideRange;
	}

	private void setSlidePosition(int y) {	   
	    slideOffset = yToOffset(y);			
	    slideOffset = Math.max(0f, Math.min(1f, slideOffset));
	    // Out-of-range positions are clamped, so the views stop at the ends of the range.
	    // setY needs API 11.
	    if (slideOffset >= 0 && slideOffset <= 1) {
	    	if (android.os.Build.VERSION.SDK_INT >= 11) {
		    	int listY = offsetToY(slideOffset) + headerView.getMeasuredHeight() + 4;
				headerView.setY(offsetToY(slideOffset));
				listView.setY(listY);
	    	}
		}
	}
	
	/**
	 * direction > 0 asks whether the list is scrolled to its top, direction < 0 whether its last
	 * item is shown; 0 never counts as an edge.
	 */
	private boolean isListAtEdge(int direction) {
	    boolean atEdge = false;
	    if(adapterView != null) {
	        if(direction > 0) {
	            View v = adapterView.getChildAt(0);
	            if(v != null && adapterView.getFirstVisiblePosition() == 0) {
	                if(v.getTop() == 0) {
	                    atEdge = true;
	                } else {
	                    int top = v.getTop();
	                    int paddingTop = adapterView.getPaddingTop();
	                    // Allows up to 8 px off the list's top padding, e.g. top 10 with padding 4
	                    // still counts.
	                    if(adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - paddingTop) <= 8) {
	                        atEdge = true;
	                    }
	                }
	            }
	        } else if(direction < 0) {
	            View v = adapterView.getChildAt(adapterView.getChildCount() - 1);
	            // The last child's bottom is compared with this layout's height, not the list's.
	            if(v != null && v.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
	                atEdge = true;
	            }
	        }
	    }
	    
	    return atEdge;
	}
	
	public View findChildAt(int x, int y){
		// Walks from the last child so the header, added second and drawn on top, wins where both
		// overlap; bounds are layout positions and ignore setY translation.
		for(int i = getChildCount() - 1; i >= 0; i --){
			View child = getChildAt(i);
			if(x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()){
				return child;
			}
		}
		
		return null;
	}
	
	public void moveListView(int dy){
		int top = (int)listView.getY();
		int bottom = headerView.getBottom();
		int headerViewHeight = headerView.getMeasuredHeight();
		// dy is the total distance since the down event, added to the list's layout top and
		// clamped to 0..header height, e.g. top 304, dy 50, header 300 gives 300.
		int newTop = listView.getTop() + dy;
		
		if(newTop > headerViewHeight) {
			newTop = headerViewHeight;
		}
		
		if(newTop < 0) {
			newTop = 0;
		}
		
		// While the list sits above the header's bottom only the list moves; otherwise the header
		// is placed right above it.
		if(top < bottom) {
			listView.setY(newTop);
		}
		else {
			listView.setY(newTop);
			headerView.setY(newTop - headerViewHeight);
		}
	}
	
	public void dispatchDrag(View touchTarget, int dy){
		if(touchTarget == listView) {
			moveListView(dy);
		}
		else if(touchTarget == headerView){
			// Measured from the header's layout top, so repeated moves with growing dy don't add
			// up.
			int slideY = headerView.getTop() + dy;
			setSlidePosition(slideY);
		}
	}
	
	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Children may not stop this layout from intercepting touches.
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every gesture comes to onTouchEvent; the list sees only what forwardToList sends it.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
		
		for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
			final View child = getChildAt(i);
			
			// A gone list is always skipped; a gone header only while showHiddenPanel is set.
			if(child.getVisibility() == GONE && (i == 0 || showHiddenPanel)) {
			    continue;
            }
				
			final int childHeight = child.getMeasuredHeight();		
			
			int childTop = paddingTop;
			
			if (child == headerView)
				childTop = offsetToY(slideOffset);
			
			if (child == listView) {
				childTop = offsetToY(slideOffset) + headerView.getMeasuredHeight() + 4;
			}
			
			int childBottom = childTop + childHeight;
			
			final int childLeft = paddingLeft;
			final int childRight = childLeft + child.getMeasuredWidth();
			child.layout(childLeft, childTop, childRight, childBottom);
			// Resets any translation left by earlier drags to the laid-out top.
			child.setY(childTop);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Width must have an exact value or MATCH_PARENT");
        } else if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Height must have an exact value or MATCH_PARENT");
        }

        final int count = getChildCount();
        
        if (count != 2) {
        	throw new IllegalStateException("Sliding up panel layout must have exactly 2 children!");
        }

        listView = getChildAt(0);
        headerView = getChildAt(1);
        
        if (!(listView instanceof AdapterView))
        	throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");

        adapterView = (AdapterView) listView;
        
        int childHeight = heightSize - getPaddingTop() - getPaddingBottom();
        
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final LayoutParams lp = child.getLayoutParams();
            if(child.getVisibility() == GONE && i == 0) {
                continue;
            }
            
            int height = childHeight;
            if(child == listView) {
            	// The list leaves room for the collapsed header
            	height = childHeight - headerHeight;
            }

            int childWidthSpec;
            if (lp.width == LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }
            
            int childHeightSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            
            child.measure(childWidthSpec, childHeightSpec);

            if(child == headerView) {            	
            	// Computed right after the header is measured; e.g. header 300 and headerHeight 68
            	// give 232.
            	slideRange = headerView.getMeasuredHeight() - headerHeight;
            }
        }

		setMeasuredDimension(widthSize, heightSize);	
	}
	
	private void forwardToList(MotionEvent ev) {
		MotionEvent e = MotionEvent.obtain(ev);
		// Shifts a copy into the list's coordinates using its current x and y; the caller's event
		// is left unchanged.
		e.offsetLocation(-listView.getX(), -listView.getY());
		listView.dispatchTouchEvent(e);
		e.recycle();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragDistance = 0.0f;
			// A copy is kept because the platform reuses event objects; it is recycled on up or
			// cancel.
			downEvent = MotionEvent.obtain(ev);
			downY = downEvent.getY();
			touchTarget = findChildAt((int) ev.getX(), (int) ev.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The list gets the up only if it got the down, so it sees a complete gesture.
			if (listGotDown) {
				forwardToList(ev);
				listGotDown = false;
			}
			touchTarget = null;
			if (downEvent != null) {
				downEvent.recycle();
				downEvent = null;
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			// Distance is measured from the initial down event
			float dy = ev.getY() - downEvent.getY();
			if (touchTarget == listView && !isListAtEdge((int) dy)) {
				// The list can still scroll, so let it handle the motion
				if (!listGotDown) {
					// The stored down is sent first, once per gesture, so the list starts its own
					// gesture before the moves.
					forwardToList(downEvent);
					listGotDown = true;
				}
				forwardToList(ev);
				break;
			}
			// Reached when the list is at its edge in the drag direction or the touch began
			// outside the list.
			dispatchDrag(touchTarget, (int) dy);
			break;
		}
		default:
			break;
		}
		// Always true so the rest of the gesture keeps coming here.
		return true;
	}

}
