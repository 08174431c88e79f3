/*
 * Tracks the pressed state of four touch areas (left, middle, right and all) and gives each one a
 * background color that switches between a pressed color and a normal theme color. Each touch
 * handler sets its flag on ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL, firing a
 * property change. DependsOnStateOf ties each color getter to its flag, so the bound color is read
 * again after that change.
 */
package com.melnenix.fregment.pm;

import android.app.Activity;
import android.view.MotionEvent;

import com.garretor.melnenix.R;

import org.robobinding.presentationmodel.DependsOnStateOf;
import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.widget.view.TouchEvent;

public class TouchBottonPresentationModel extends AbstractPresentationModel {
    /**
     * Both colors are resolved once here, so the getters return the same two int values for the
     * life of the model.
     */
    public TouchBottonPresentationModel(Activity activity) {
        this.activity = activity;
        DOWN_COLOR = activity.getResources().getColor(R.color.theme_login_register_btn_click_color);
        UP_COLOR = activity.getResources().getColor(R.color.theme_blue);
    }

    Activity activity;
    final int DOWN_COLOR;
    final int UP_COLOR;

    /**
     * All four flags start false, so every area shows UP_COLOR until touched.
     */
    boolean  leftDown;
    boolean  middleDown;
    boolean  rightDown;
    boolean  allDown;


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

    @DependsOnStateOf("leftDown")
    public int getLeftBackgroundColor() {
        return leftDown ? DOWN_COLOR : UP_COLOR;
    }

    @DependsOnStateOf("middleDown")
    public int getMiddleBackgroundColor() {
        return middleDown ? DOWN_COLOR : UP_COLOR;
    }

    @DependsOnStateOf("rightDown")
    public int getRightBackgroundColor() {
        return rightDown ? DOWN_COLOR : UP_COLOR;
    }
    @DependsOnStateOf("allDown")
    public int getAllBackgroundColor() {
        return allDown ? DOWN_COLOR : UP_COLOR;
    }

    /**
     * Other actions, such as ACTION_MOVE, leave the flag unchanged. Returning false leaves the
     * event unconsumed, so the view's own touch handling still runs.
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

    /**
     * Same press tracking as touchLeft, applied to rightDown.
     */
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
     * Same press tracking as touchLeft, applied to middleDown.
     */
    public boolean touchMiddle(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setMiddleDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setMiddleDown(false);
        }
        return false;
    }

    /**
     * Same press tracking as touchLeft, applied to allDown.
     */
    public boolean touchAll(TouchEvent event) {
        MotionEvent e = event.getMotionEvent();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            setAllDown(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            setAllDown(false);
        }
        return false;
    }
}
