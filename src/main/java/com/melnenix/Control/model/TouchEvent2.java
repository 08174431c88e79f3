package com.melnenix.Control.model;

import android.view.MotionEvent;

import com.melnenix.entity.PhoneInfo;

/**
 * A touch that can be sent to the other side of a control session. Coordinates are those of the
 * device that made the event (width x height); the mapped getters scale them to this screen, so
 * the sentinels (+-phoneWidth, +-phoneHeight) stay sentinels. Action 100 marks a view transform
 * snapshot: firstX/Y position, rawX/Y pivot, secondX rotation and secondY scale, both x10000.
 */
public class TouchEvent2 {
    public int action;
    public int firstX;
    public int firstY;
    public int rawX;
    public int rawY;
    public int secondX;
    public int secondY;
    public int width;
    public int height;

    /**
     * offsetX/offsetY shift the view coordinates of the pointers.
     */
    public TouchEvent2(MotionEvent event, int offsetX, int offsetY) {
        action = event.getAction();
        firstX = (int) event.getX(0) + offsetX;
        firstY = (int) event.getY(0) + offsetY;
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        if (event.getPointerCount() > 1) {
            secondX = (int) event.getX(1) + offsetX;
            secondY = (int) event.getY(1) + offsetY;
        }
        width = PhoneInfo.getPhoneWidth();
        height = PhoneInfo.getPhoneHeight();
    }

    /**
     * A single screen point (x, y), shifted by offsetX/offsetY.
     */
    public TouchEvent2(int x, int y, int offsetX, int offsetY) {
        rawX = firstX = x + offsetX;
        rawY = firstY = y + offsetY;
        width = PhoneInfo.getPhoneWidth();
        height = PhoneInfo.getPhoneHeight();
    }

    int mapX(int x) {
        return width > 0 ? (int) ((long) x * PhoneInfo.getPhoneWidth() / width) : x;
    }

    int mapY(int y) {
        return height > 0 ? (int) ((long) y * PhoneInfo.getPhoneHeight() / height) : y;
    }

    public int mappedFirstX() {
        return mapX(firstX);
    }

    public int mappedFirstY() {
        return mapY(firstY);
    }

    public int mappedRawX() {
        return mapX(rawX);
    }

    public int mappedRawY() {
        return mapY(rawY);
    }

    public int getSecondX() {
        return mapX(secondX);
    }

    public int getSecondY() {
        return mapY(secondY);
    }

    @Override
    public String toString() {
        return action + "," + firstX + "," + firstY + "," + rawX + "," + rawY + "," + secondX + "," + secondY + "," + width + "," + height;
    }
}
