package com.melnenix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * A badge shown on top of any view. This class extends TextView.
 */
public class BadgeView extends TextView {

    /**
     * The context this badge view is associated with
     */
	private Context context;
	
    /**
     * The target view to add the badge on
     */
	private View target;
	
    /**
     * Index of the target tab in its TabWidget
     */
	private int tabIndex;
	
    /**
     * Position of the badge on the target view (1 top left, 2 top right, 3 bottom left, 4 bottom right)
     */
	private int position;
	
    /**
     * The margin of the badge on the target view
     */
	private int margin;
	
    /**
     * The desired background color of the badge
     */
	private int badgeColor;
	
    /**
     * The status of the badge view
     */
	private boolean shown;
	
    /**
     * In animation
     */
	private static Animation inAnimation;
	
    /**
     * Out animation
     */	
	private static Animation outAnimation;
	
    /**
     * The background shape drawable
     */
	private ShapeDrawable badgeDrawable;
	
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	
	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
	    this(context, attrs, defStyle, null, 0);
	  }


	  /**
	   * All constructors end here; a null target means the badge is shown at once instead of being
	   * attached to a view.
	   */
	  public BadgeView(Context context, AttributeSet attrs, int defStyle,
	      View target, int tabIndex) {
	    super(context, attrs, defStyle);
	    init(context, target, tabIndex);
	  }

	/**
	 * Convert the dips to pixels
	 */
	private int dipToPx(int dip) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
	}

	/**
	 * Initialize the BadgeView
	 */
	private void init(Context context, View target, int tabIndex) {
		this.context = context;
	    this.target = target;
	    this.tabIndex = tabIndex;

	    // apply defaults
	    position = 2; // top right
	    margin = dipToPx(5);
	    badgeColor = 0xffff0000;  // red

	    setTypeface(Typeface.DEFAULT_BOLD);
	    int paddingPixels = dipToPx(5);
	    setPadding(paddingPixels, 0, paddingPixels, 0);
	    setTextColor(Color.WHITE);

	    // set up initial animations

	    inAnimation = new AlphaAnimation(0, 1);
	    // inAnimation and outAnimation are static, so each new badge replaces the animations
	    // shared by every badge.
	    inAnimation.setInterpolator(new DecelerateInterpolator());
	    inAnimation.setDuration(200);

	    outAnimation = new AlphaAnimation(1, 0);
	    outAnimation.setInterpolator(new AccelerateInterpolator());
	    outAnimation.setDuration(200);

	    shown = false;

	    // An attached badge starts GONE and needs show(); without a target it becomes visible
	    // immediately.
	    if (this.target != null) {
	      attachTo(this.target);
	    } else {
	      show();
	    }	
	}

	/**
	 * Wrap the target view in a container that also holds the badge.
	 */
	private void attachTo(View target) {

	    // Layout params and parent are read before the target is moved, so the container can take
	    // the target's place with the same params.
	    android.view.ViewGroup.LayoutParams lp = target.getLayoutParams();
	    ViewParent parent = target.getParent();
	    FrameLayout container = new FrameLayout(context);

	    // For a TabWidget the badge goes into a container inside the tab chosen by tabIndex, and
	    // the widget itself is not wrapped.
	    if (target instanceof TabWidget) {
	      // set target to the relevant tab child container
	      target = ((TabWidget) target).getChildTabViewAt(tabIndex);
	      this.target = target;

	      ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
	          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

	      this.setVisibility(View.GONE);
	      container.addView(this);

	    } else {
	      // TODO verify that parent is indeed a ViewGroup
	    	ViewGroup group = (ViewGroup) parent;
	      // The index is taken before removal so the container lands in the target's old slot; the
	      // target must leave its parent before it can be added to the container.
	      int index = group.indexOfChild(target);

	      group.removeView(target);
	      group.addView(container, index, lp);

	      container.addView(target);

	      // Added after the target, the badge is drawn above it in the FrameLayout.
	      this.setVisibility(View.GONE);
	      container.addView(this);
	      
	      group.invalidate();
	    }
	}
	
	/**
	 * Display badgeView on current target view without animation.
	 */
	public void show() {
		show(false, null);
	}
	
	/**
	 * Display badgeView, optionally with animation.
	 */
	private void show(boolean animate, Animation anim) {
	    // An existing background is kept; the rounded drawable is created once and reused on later
	    // calls.
	    if (getBackground() == null) {
	      if (badgeDrawable == null) {
	    	  badgeDrawable = createBadgeDrawable();
	    	  }
	      setBackgroundDrawable(badgeDrawable);
	      }

	    // Layout params are rebuilt from position and margin on every show.
	    applyLayoutParams();

	    if (animate) {
	      this.startAnimation(anim);
	    }
	    this.setVisibility(View.VISIBLE);
	    shown = true;
	}

	/**
	 * Create the background drawable of the badge, only the color can be set.
	 */
	private ShapeDrawable createBadgeDrawable() {
	    // Eight radii give an x and a y radius for each corner. dipToPx truncates, so at density
	    // 1.5 this is 12 px and the 5 dp margin becomes 7 px.
	    int r = dipToPx(8);
	    float[] outerR = new float[] {r, r, r, r, r, r, r, r};

	    RoundRectShape rr = new RoundRectShape(outerR, null, null);
	    ShapeDrawable drawable = new ShapeDrawable(rr);
	    drawable.getPaint().setColor(badgeColor);

	    return drawable;
	}	
	
	private void applyLayoutParams() {

	    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
	        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	    // A position outside 1 to 4 leaves the default gravity and no margins.
	    switch (position) {
	    case 1: // top left
	      lp.gravity = Gravity.LEFT | Gravity.TOP;
	      lp.setMargins(margin, margin, 0, 0);
	      break;
	    case 2: // top right
	      lp.gravity = Gravity.RIGHT | Gravity.TOP;
	      lp.setMargins(0, margin, margin, 0);
	      break;
	    case 3: // bottom left
	      lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
	      lp.setMargins(margin, 0, 0, margin);
	      break;
	    case 4: // bottom right
	      lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
	      lp.setMargins(0, 0, margin, margin);
	      break;
	    }

	    setLayoutParams(lp);
	}
	
	/**
	 * Reports the flag set by show(), not whether the view and its ancestors are visible.
	 */
	@Override
	public boolean isShown() {
	    return shown;
	}
	
}
