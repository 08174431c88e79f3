/*
 * Configurable action bar model: a style code given to the constructor decides which of the left,
 * middle, right and all buttons, the caption and the two separators are visible. Icons, caption
 * text and click handling come from getters that subclasses override; the base versions return a
 * back-button drawable, an empty caption and no-op clicks. Touch handlers set per-button pressed
 * flags, and DependsOnStateOf ties those flags to the visibility of a translucent touch overlay
 * for each button. No setter changes the visibility fields after construction, so the layout stays
 * fixed.
 */
package com.melnenix.fregment.pm;

import android.view.MotionEvent;
import android.view.View;

import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class UniversalActionBarPM extends AbstractPresentationModel {
    /**
     * Style codes used as case keys in parseStyle; only their being distinct matters to the
     * switch.
     */
    public static final int      I_C_I                = 4;
    public static final int      I_C_X                = 5;
    public static final int      I_I_I                = 3;
    public static final int      I_I_X                = 2;
    public static final int      I_X_I                = 7;
    public static final int      I_X_X                = 1;
    public static final int      X_C_I                = 6;
    public static final int      X_C_X                = 8;

    int                          allSrc;
    boolean                      allDown;
    int                          caption;
    /**
     * Has no initializer, so it starts at 0, the value of View.VISIBLE, and stays visible unless
     * parseStyle sets GONE.
     */
    int                          captionVisibility;
    int                          leftSrc;
    int                          midSrc;
    int                          rightSrc;
    boolean                      leftDown;
    boolean                      middleDown;
    boolean                      rightDown;

    /**
     * Every icon getter returns the same back-button drawable; subclasses override the ones they
     * use.
     */
    public int getLeftSrc() {
        return R.drawable.back_button;
    }

    public int getMidSrc() {
        return R.drawable.back_button;
    }

    public int getRightSrc() {
        return R.drawable.back_button;
    }

    public int getAllSrc() {
        return R.drawable.back_button;
    }

    public CharSequence getCaption() {
        return "";
    }

    /**
     * Click handlers do nothing here; subclasses such as WeActionBarPM override them.
     */
    public void clickLeft() {

    }

    public void clickMid() {

    }

    public void clickRight() {

    }

    public void clickAll() {

    }

    public int getActionBarVisibility() {
        return View.VISIBLE;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public int getCaptionVisibility() {
        return captionVisibility;
    }

    public int getLeftVisibility() {
        return leftVisibility;
    }

    public int getMidVisibility() {
        return midVisibility;
    }

    public int getRightVisibility() {
        return rightVisibility;
    }

    public int getAllVisibility() {
        return allVisibility;
    }

    public int getLeftSepVisibility() {
        return leftSepVisibility;
    }

    public int getRightSepVisibility() {
        return rightSepVisibility;
    }

    public float getTouchBgAlpha() {
        return touchBgAlpha;
    }

    /**
     * Each touch overlay is visible only while its button's pressed flag is set, and is GONE
     * otherwise.
     */
    @DependsOnStateOf("leftDown")
    public int getLeftTouchBgVisibility() {
        return leftDown ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("middleDown")
    public int getMidTouchBgVisibility() {
        return middleDown ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("rightDown")
    public int getRightTouchBgVisibility() {
        return rightDown ? View.VISIBLE : View.GONE;
    }

    @DependsOnStateOf("allDown")
    public int getAllTouchBgVisibility() {
        return allDown ? View.VISIBLE : View.GONE;
    }

    /**
     * Every element starts visible. Field initializers run before the constructor body, so
     * parseStyle's GONE assignments are not overwritten afterwards.
     */
    int           leftVisibility   = View.VISIBLE;
    int           midVisibility    = View.VISIBLE;
    int           rightVisibility  = View.VISIBLE;
    int           allVisibility    = View.VISIBLE;
    int           leftSepVisibility = View.VISIBLE;
    int           rightSepVisibility = View.VISIBLE;
    /**
     * The bar is fully opaque; the touch overlay is drawn at 20% opacity over a pressed button.
     */
    float         backgroundAlpha  = 1.0f;
    float         touchBgAlpha     = 0.2f;
    /**
     * Initialized to I_X_X; parseStyle reads its own parameter, not this field.
     */
    public int    style            = I_X_X;

    public void setLeftDown(boolean down) {
        leftDown = down;
        presentationModelChangeSupport.firePropertyChange("leftDown");
    }

    public void setMiddleDown(boolean down) {
        middleDown = down;
        presentationModelChangeSupport.firePropertyChange("middleDown");
    }

    public void setRightDown(boolean down) {
        rightDown = down;
        presentationModelChangeSupport.firePropertyChange("rightDown");
    }

    public void setAllDown(boolean down) {
        allDown = down;
        presentationModelChangeSupport.firePropertyChange("allDown");
    }

    /**
     * Sets leftDown on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL; returning false
     * leaves the event to the view's own handling.
     */
    public boolean touchLeft(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setLeftDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setLeftDown(false);
        }
        return false;
    }

    public boolean touchRight(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setRightDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setRightDown(false);
        }
        return false;
    }

    /**
     * Drives middleDown, which controls the middle touch overlay.
     */
    public boolean touchMid(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setMiddleDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setMiddleDown(false);
        }
        return false;
    }

    public boolean touchAll(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setAllDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setAllDown(false);
        }
        return false;
    }

    public UniversalActionBarPM(int style) {
        parseStyle(style);
    }

    /**
     * Starts from the all-visible defaults and hides per style. For example, I_C_X (5) hides the
     * right, middle and all buttons and both separators, leaving the left button and the caption.
     * I_I_I (3) hides only the caption and the all button, so its separators stay visible. Every
     * listed style hides the all button; an unrecognized code matches no case and leaves
     * everything visible.
     */
    void parseStyle(final int style) {
        switch (style) {
        case I_C_I:
            midVisibility = View.GONE;
            allVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case I_C_X:
            rightVisibility = View.GONE;
            midVisibility = View.GONE;
            allVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case I_I_I:
            allVisibility = View.GONE;
            captionVisibility = View.GONE;
            leftSepVisibility = View.VISIBLE;
            rightSepVisibility = View.VISIBLE;
            break;
        case I_I_X:
            rightVisibility = View.GONE;
            allVisibility = View.GONE;
            captionVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case I_X_I:
            midVisibility = View.GONE;
            allVisibility = View.GONE;
            captionVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case I_X_X:
            midVisibility = View.GONE;
            rightVisibility = View.GONE;
            allVisibility = View.GONE;
            captionVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case X_C_I:
            leftVisibility = View.GONE;
            midVisibility = View.GONE;
            allVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        case X_C_X:
            leftVisibility = View.GONE;
            rightVisibility = View.GONE;
            midVisibility = View.GONE;
            allVisibility = View.GONE;
            leftSepVisibility = View.GONE;
            rightSepVisibility = View.GONE;
            break;
        }
    }
}
