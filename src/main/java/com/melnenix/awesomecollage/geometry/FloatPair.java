/*
 * Mutable holder for two public floats, x and y, with no behavior.
 */
package com.melnenix.awesomecollage.geometry;

public class FloatPair {
    public float x;
    public float y;

    public FloatPair(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
