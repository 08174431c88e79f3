package com.melnenix.HotsSpots.widgets.multitouchlisten;

/**
 * Hears taps on a touched view, and flings of two pointers at once.
 */
public interface TapListener {
    void onTap();

    /** Most listeners only care about taps, so a fling is ignored unless overridden. */
    default void onFling() {
    }
}
