/*
 * Shows one collage item as a frame holding a content image plus cloth and delete buttons, whose
 * clicks are passed on to listeners set from outside. Items sort among themselves by an integer
 * sort index. setTouchMode picks how touches act. In click mode a tap computes a spot centered on
 * the display and calls moveOrRestore. That call alternates between unleash, which animates the
 * item there at full opacity, 360 degrees of rotation and a new scale, and steady, which animates
 * it back to the position and look that unleash saved. The state field ties the two together, and
 * taps made while an animation runs are ignored.
 */
package com.melnenix.awesomecollage.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.melnenix.awesomecollage.geometry.ItemData;
import com.melnenix.awesomecollage.model2.TexturePolicy;
import com.melnenix.awesomecollage.view.multitouchlisten.MultiTouchListener;
import com.melnenix.common.Logger;
import com.melnenix.view.UILApplication;
import com.garretor.melnenix.R;

/**
 * Represent a collage item in ui
 */
public class ItemView extends FrameLayout implements Comparable {
    /** UI Widgets **/
    public ImageView contentView;
    public ImageView deleteButton;
    public ImageView clothButton;
    /**
     * Assigned only by the public constructor, after the delegated constructor has inflated the
     * layout; loadImage reads it to reach the application's image cache.
     */
    Context context;

    /**
     * The transform, scale, rotate and select listeners are only stored and returned by getters;
     * no code in this class calls them.
     */
    TransformListener transformListener;
    ScaleListener scaleListener;
    RotateListener rotateListener;
    TapListener tapListener;
    SelectListener selectListener;
    ClothListener clothListener;
    DeleteListener deleteListener;
    StateListener stateListener;

    /**
     * STATE_STEADY means at rest in its own place, STATE_UNLEASHED means moved by unleash with its
     * former look saved, and STATE_ANIMATING covers either transition; moveOrRestore acts only on
     * the first two.
     */
    final int STATE_STEADY = 1;
    final int STATE_ANIMATING = 2;
    final int STATE_UNLEASHED = 3;
    int state = STATE_STEADY;

    /**
     * Position, opacity, rotation and scale from before the last unleash, written when that
     * animation ends and read by steady to animate back; until the first unleash finishes they
     * hold Java's zero defaults.
     */
    int savedX;
    int savedY;
    float savedAlpha;
    float savedRotation;
    float savedScale;

    /**
     * Ordering key read by compareOrder; zero until setSortIndex is called.
     */
    int sortIndex;

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.item_view_layout);
        this.context = context;
    }

    /**
     * Inflates layoutId directly into this frame, so the layout must contain image views with ids
     * iv_content, iv_delete and iv_cloth, or the setup calls below hit a null view.
     */
    protected ItemView(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this);

        contentView = (ImageView) findViewById(R.id.iv_content);
        // CENTER_INSIDE with adjusted bounds shrinks the picture to fit without cropping and lets
        // the view follow the image's aspect ratio.
        contentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        contentView.setAdjustViewBounds(true);

        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        clothButton = (ImageView) findViewById(R.id.iv_cloth);
        // Both click handlers check for null, so a click before a listener is set does nothing.
        clothButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (clothListener != null) {
                    clothListener.onClothClick();
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClick();
                }
            }
        });
    }

    /**
     * Passes the item's current laid-out width and height with a fixed 1080 by 1920 reference
     * size; before layout both sizes are zero.
     */
    public float getScaleFactor() {
        return TexturePolicy
                .computeScale(getWidth(), getHeight(), 1080, 1920);
    }

    /**
     * Casts the argument, so comparing with anything other than an ItemView throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        return compareOrder((ItemView) another);
    }

    /**
     * Ascending by sortIndex: indices 2 and 5 give -1, and equal indices give 0. Comparing
     * directly rather than subtracting cannot overflow.
     */
    public int compareOrder(ItemView another) {
        int anotherIndex = another.getSortIndex();
        return (sortIndex < anotherIndex) ? -1 : (sortIndex == anotherIndex ? 0
                : 1);
    }

    public void setSortIndex(int idx) {
        sortIndex = idx;
    }

    /**
     * Move to a new place
     */
    public void unleash(int x, int y) {
        // Starting values are captured in finals here; ox and oy drive the move, and all of them
        // are saved for steady when the animation ends.
        final int ox = (int) getX();
        final int oy = (int) getY();
        float startAlpha = getAlpha();
        float startRotation = getRotation();
        float startScale = getScaleX();
        float endScale = getScaleFactor();

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", startAlpha,
                1.0f);
        alphaAnim.setDuration(500);

        // Rotation always ends at 360 degrees whatever it started at, so the item comes out
        // upright after turning.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this, "rotation", startRotation,
                360);
        rotationAnim.setDuration(500);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale);
        scaleXAnim.setDuration(500);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale);
        scaleYAnim.setDuration(500);

        final int finalx = x;
        final int finaly = y;
        // Runs from 1 down to 0 so the update below can blend: f = 1 gives the start and f = 0
        // gives the target.
        ValueAnimator moveAnim = ValueAnimator.ofFloat(1, 0);
        moveAnim.setDuration(500);
        Logger.infoWithTag("ItemView", "unleash from(" + ox + ","
                + oy + ")");
        Logger.infoWithTag("ItemView", "unleash to(" + finalx + ","
                + finaly + ")");
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                Logger.infoWithTag("update", ((Float) animation
                        .getAnimatedValue()).toString());
                getLayoutParams();

                // Linear blend between start and target: with ox = 100, finalx = 400 and f = 0.5,
                // tempx = (100 - 400) * 0.5 + 400 = 250.
                int tempx = (int) ((ox - finalx) * f + finalx);
                int tempy = (int) ((oy - finaly) * f + finaly);
                Logger.infoWithTag("ItemView", "unleash tempX("
                        + tempx + "," + tempy + ")");
                setX(tempx);
                setY(tempy);
            }
        });
        // A factor of 3 makes the move start slowly and speed up sharply toward the target, while
        // the other four animations keep their own default timing.
        moveAnim.setInterpolator(new AccelerateInterpolator(3));

        // All five animations play together over the same 500 ms.
        AnimatorSet animSet = new AnimatorSet();
        AnimatorSet.Builder builder = animSet.play(alphaAnim);
        builder.with(rotationAnim).with(scaleXAnim).with(scaleYAnim).with(moveAnim);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Marks the item unleashed and stores its pre-unleash look; from now on
                // moveOrRestore routes the next call to steady.
                state = STATE_UNLEASHED;
                savedX = ox;
                savedY = oy;
                savedAlpha = startAlpha;
                savedRotation = startRotation;
                savedScale = startScale;
                if (stateListener != null) {
                    stateListener.onUnleashEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Blocks moveOrRestore for the duration, so repeated taps during the 500 ms are
                // dropped.
                state = STATE_ANIMATING;
                if (stateListener != null) {
                    stateListener.onUnleashStart();
                }
            }
        });
        animSet.start();
    }

    public void setTransformListener(TransformListener l) {
        transformListener = l;
    }

    public void setScaleListener(ScaleListener l) {
        scaleListener = l;
    }

    public void setRotateListener(RotateListener l) {
        rotateListener = l;
    }

    public void setClothListener(ClothListener l) {
        clothListener = l;
    }

    public void setSelectListener(SelectListener l) {
        selectListener = l;
    }

    public void setTapListener(TapListener l) {
        tapListener = l;
    }

    public void setStateListener(StateListener l) {
        stateListener = l;
    }

    public void setDeleteListener(DeleteListener l) {
        deleteListener = l;
    }

    /** User interaction callbacks **/
    public interface TransformListener {
        void onTransform(View view, float dx, float dy);
    }

    public interface ScaleListener {
        void onScale(View view, float sx);
    }

    public interface RotateListener {
        void onRotate(View view, float dr);
    }

    public interface ClothListener {
        void onClothClick();
    }

    public interface SelectListener {
        void onSelect(ItemData itemView);
    }

    public interface TapListener {
        /**
         * Called with -2 on a single tap and -1 on a long press.
         */
        void onTap(int id);
    }

    public interface StateListener {

        void onUnleashStart();

        void onUnleashEnd();

        void onSteadyStart();

        void onSteadyEnd();
    }

    /**
     * Loads url through the application's shared Volley image cache, showing a rotate icon while
     * loading and a delete icon on error, with the bitmap capped at 600 by 800; url must be a
     * String for the cast to succeed.
     */
    public void loadImage(CharSequence url) {
        ImageLoader imageLoader = UILApplication.from(context)
                .getImageCache();
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(this.contentView,
                android.R.drawable.ic_menu_rotate, android.R.drawable.ic_delete);
        imageLoader.get((String) url, listener, 600, 800);
    }

    /**
     * Applies one factor to both axes so the item scales evenly; a null scale throws when unboxed.
     */
    public void setScale(Float scale) {
        setScaleX(scale.floatValue());
        setScaleY(scale.floatValue());
    }

    public void setRotationAngle(Float angle) {
        setRotation(angle.floatValue());
    }

    /**
     * Reverses unleash, animating from the current spot and look back to the saved values with the
     * same 500 ms timing and accelerating move.
     */
    public void steady() {
        final int ox = (int) getX();
        final int oy = (int) getY();
        final int finalx = savedX;
        final int finaly = savedY;
        final float finalAlpha = savedAlpha;
        final float finalRotation = savedRotation;
        final float finalScale = savedScale;

        // Alpha starts at 1 because unleash always ends fully opaque.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f,
                finalAlpha);
        alphaAnim.setDuration(500);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(this, "rotation", getRotation(),
                finalRotation);
        rotationAnim.setDuration(500);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(),
                finalScale);
        scaleXAnim.setDuration(500);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", getScaleX(),
                finalScale);
        scaleYAnim.setDuration(500);

        Logger.infoWithTag("ItemView", "steady from(" + ox + ","
                + oy + ")");
        Logger.infoWithTag("ItemView", "steady to(" + finalx + ","
                + finaly + ")");
        ValueAnimator moveAnim = ValueAnimator.ofFloat(1, 0);
        moveAnim.setDuration(500);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                Logger.infoWithTag("update", ((Float) animation
                        .getAnimatedValue()).toString());
                getLayoutParams();

                // Same blend as in unleash, aimed at the saved position: f = 1 keeps the current
                // spot and f = 0 lands on savedX, savedY.
                int tempx = (int) ((ox - savedX) * f + savedX);
                int tempy = (int) ((oy - savedY) * f + savedY);
                Logger.infoWithTag("ItemView", "steady tempX("
                        + tempx + "," + tempy + ")");
                setX(tempx);
                setY(tempy);
            }
        });
        moveAnim.setInterpolator(new AccelerateInterpolator(3));

        AnimatorSet animSet = new AnimatorSet();
        AnimatorSet.Builder builder = animSet.play(alphaAnim);
        builder.with(rotationAnim).with(scaleXAnim).with(scaleYAnim).with(moveAnim);
        animSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Back at rest, the next moveOrRestore call unleashes again; the saved values stay
                // until that unleash overwrites them.
                state = STATE_STEADY;
                if (stateListener != null) {
                    stateListener.onSteadyEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                state = STATE_ANIMATING;
                if (stateListener != null) {
                    stateListener.onSteadyStart();
                }
            }
        });
        animSet.start();
    }

    /**
     * Stores the mode and installs the matching input handling; any value other than the three
     * MODE constants only updates touchMode.
     */
    public void setTouchMode(int mode) {
        this.touchMode = mode;
        switch (mode) {

        case MODE_CLICK:
            // Acts only when the direct parent is a MyContainer; otherwise the click is ignored.
            OnClickListener ocl = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ViewParent p = v.getParent();
                    if (p instanceof MyContainer) {
                        MyContainer container = ((MyContainer) p);
                        int ww = container.getWidth();
                        int hh = container.getHeight();

                        WindowManager wm = (WindowManager)v.getContext().getSystemService(Context.WINDOW_SERVICE);
                        Display d = wm.getDefaultDisplay();

                        int ww1 = d.getWidth();
                        int hh1 = d.getHeight();
                        // Display center in pixels; the halving is integer division before
                        // conversion to float, so a width of 1081 gives 540.
                        float centerx = d.getWidth() / 2;
                        float centery = d.getHeight() / 2;

                        int ox = (int) getX();
                        int oy = (int) getY();
                        int w = getWidth();
                        int h = getHeight();
                        float rx = getPivotX();
                        float ry = getPivotY();
                        float scale = getScaleFactor();

                        // pivot offset from the item's center, scaled and placed around the screen center
                        int half_w = w / 2;
                        int half_h = h / 2;
                        float co_x = rx - half_w;
                        float co_y = ry - half_h;

                        // Scaling happens around the pivot, so after scaling the item's visual
                        // center lies co * scale from the pivot. Putting the pivot at the screen
                        // center plus that scaled offset puts the scaled item's center on the
                        // screen center.
                        float co_x_scaled = co_x * scale;
                        float co_y_scaled = co_y * scale;

                        float xx = centerx + co_x_scaled;
                        float yy = centery + co_y_scaled;

                        float lp_ox = container.getX();
                        float lp_oy = container.getY();

                        // Subtracting rx turns the pivot's spot into the view's left and top, and
                        // subtracting the container's position removes its offset. Example: a
                        // 1080-wide display, a 200-wide item with a centered pivot (rx = 100) and
                        // a container at x = 0 give x = 540 - 100 - 0 = 440.
                        moveOrRestore((int) (xx - rx - lp_ox), (int) (yy - ry - lp_oy));
                    }
                }
            };
            setOnClickListener(ocl);
            break;
        case MODE_DRAG:
            // Drag mode routes touches through MultiTouchListener, which is given the gesture
            // listener below for tap reporting.
            TapGestureListener tgl = new TapGestureListener();
            MultiTouchListener touchListener = new MultiTouchListener(tgl);
            setOnTouchListener(touchListener);
            break;

        case MODE_FIXED:
            // Clears the touch and click listeners so drags and taps no longer reach the item;
            // unclickable again, it leaves its touches to the container.
            setOnTouchListener(null);
            setOnClickListener(null);
            setClickable(false);
            break;

        default:
            break;
        }
    }

    /**
     * Turns recognized gestures into tapListener calls: single taps and long presses are reported,
     * while double taps are consumed with no callback.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.infoWithTag("ItemView", "onSingleTapUp");
            if (tapListener != null) {
                tapListener.onTap(TAP_SINGLE);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Logger.infoWithTag("ItemView", "onLongPress");
            if (tapListener != null) {
                tapListener.onTap(TAP_LONG);
            }
        }
    }
    
    /**
     * Switches between unleash and steady based on state; while an animation runs the call falls
     * to the default branch and does nothing.
     */
    public void moveOrRestore(int x, int y) {
        switch (state) {
        case STATE_STEADY:
            unleash(x, y);
            break;
        case STATE_UNLEASHED:
            steady();
            break;
        default:
            break;
        }
    }

    /**
     * Last mode passed to setTouchMode; it stays 0 and no touch handling is installed until that
     * method is called.
     */
    int touchMode;
    final public static int MODE_CLICK = 1;
    final public static int MODE_DRAG = 2;
    final public static int MODE_FIXED = 3;
    final public static int TAP_SINGLE = -2;
    final public static int TAP_LONG = -1;

    @SuppressLint("Override")
    public int getSortIndex() {
        return sortIndex;
    }
    
    public TransformListener getTransformListener() {
        return transformListener;
    }

    public ScaleListener getScaleListener() {
        return scaleListener;
    }

    public RotateListener getRotateListener() {
        return rotateListener;
    }

    public SelectListener getSelectListener() {
        return selectListener;
    }

    public interface DeleteListener {
        void onDeleteClick();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Keeps the FrameLayout measurement unchanged and only logs the incoming spec modes and sizes.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        
        Logger.infoWithTag("Hunter", "wMode?" + wMode + "|hMode?" + hMode + "|wSize?" + wSize + "|hSize?" + hSize);
    }
}
