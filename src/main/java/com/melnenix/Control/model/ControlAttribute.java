package com.melnenix.Control.model;

/**
 * How the cover reveals an image: window size divisor (scale), window shape and window style
 * (orientation), the three values of ControlSettings.
 */
public class ControlAttribute {
    public int scale;
    public int shape;
    public int orientation;

    public ControlAttribute(int scale, int shape, int orientation) {
        this.scale = scale;
        this.shape = shape;
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return scale + "," + shape + "," + orientation;
    }
}
