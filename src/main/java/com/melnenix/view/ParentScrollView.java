/*
 * A scroll view with an elastic edge effect on its first child. When a drag begins or continues at
 * the top or bottom, the child is laid out shifted by a fifth of the drag distance. On release the
 * child is laid back at the bounds recorded by the last layout pass, with a translate animation.
 * Every event still reaches the normal ScrollView handling afterwards, and the platform
 * over-scroll effect is switched off.
 */
package com.melnenix.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ParentScrollView extends ScrollView {

    private View child;
    private float downY;
    private Rect originalBounds = new Rect ();
    private boolean wasAtTop = false;
    private boolean wasAtBottom = false;
    private boolean moved = false;
    
    public ParentScrollView (Context context, AttributeSet attrs, int defStyle) {
        
        super (context, attrs, defStyle);
        
        disableOverScroll ();
    }
    
    public ParentScrollView (Context context, AttributeSet attrs) {
        
        super (context, attrs);
        
        disableOverScroll ();
    }
    
    private boolean isAtTop () {
        
        // When content is shorter than the viewport this and isAtBottom are both true.
        return this.getScrollY () == 0 || child.getHeight() < this.getHeight () + this.getScrollY ();
    }
    
    private boolean isAtBottom () {
        
        return child.getHeight () <= this.getHeight () + this.getScrollY ();
    }
    
    public void disableOverScroll () {
        
        this.setOverScrollMode (View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent ev) {

        // Before onFinishInflate finds a child, or for a view with none, no elastic handling
        // happens.
        if (child == null) {
            
            return super.dispatchTouchEvent (ev);
        }

        switch (ev.getAction ()) {

        case MotionEvent.ACTION_DOWN:

            this.wasAtTop = this.isAtTop ();
            this.wasAtBottom = this.isAtBottom ();
            this.downY = ev.getY ();
            break;
            
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        
            // A tap, or a drag that never reached an edge, leaves the layout untouched.
            if (this.moved == false) {
                
                break;
            }

            // Animate the child back to its laid-out position
            TranslateAnimation anim = new TranslateAnimation (0, 0, child.getTop (), originalBounds.top);
            // Computed from the current shift before the child is laid back, since afterwards the
            // difference would be zero; 200 ms per 30 px, e.g. a 15 px shift animates for 100 ms.
            anim.setDuration (Math.abs (child.getTop () - originalBounds.top) * 200 / 30L);
            child.startAnimation (anim);
            child.layout (originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
            
            this.wasAtTop = false;
            this.wasAtBottom = false;
            this.moved = false;
            break;
            
        case MotionEvent.ACTION_MOVE:
            
            if ((this.wasAtTop == true) || (this.wasAtBottom == true)) {
                
                int diff = (int)(ev.getY () - this.downY);
                boolean shouldTranslate = false;
                
                if (this.wasAtTop == true && diff > 0) {
                    
                    shouldTranslate = true;
                    
                } else if (this.wasAtBottom == true && diff < 0) {
                    
                    shouldTranslate = true;
                    
                } else if (this.wasAtBottom == true && this.wasAtTop == true) {
                    
                    // With both flags set the content fits the view, so a drag in either direction
                    // shifts it.
                    shouldTranslate = true;
                }
                
                if (shouldTranslate == true) {
                    
                    // A fifth of the finger's travel, e.g. a 100 px drag moves the child 20 px.
                    int offset = (int)((float)diff * 0.2f);
                    child.layout (originalBounds.left, originalBounds.top + offset, originalBounds.right, originalBounds.bottom + offset);
                    this.moved = true;
                }
                
            } else {
                
                // Away from an edge the start point keeps following the finger, so the shift is
                // measured from where the scroll reaches an edge, not from the first touch.
                this.downY = ev.getY ();
                this.wasAtTop = this.isAtTop ();
                this.wasAtBottom = this.isAtBottom ();
            }
            break;
        }

        return super.dispatchTouchEvent (ev);
    }

    @Override
    protected void onFinishInflate () {

        if (this.getChildCount () > 0) {
            
            child = this.getChildAt (0);
        }
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {

        super.onLayout (changed, l, t, r, b);

        if (child != null) {
            
            // Records the resting position that drags shift from and that release returns to,
            // refreshed on every layout pass.
            this.originalBounds.set (child.getLeft (), child.getTop (), child.getRight (), child.getBottom ());
        }
    }
}
