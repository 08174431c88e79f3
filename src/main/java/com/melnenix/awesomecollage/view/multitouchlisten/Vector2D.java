package com.melnenix.awesomecollage.view.multitouchlisten;

import android.graphics.PointF;

/**
 * A 2D vector with public x and y.
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    public Vector2D(float x, float y) {
        super(x, y);
    }

    /** Angle in degrees turning from vector1 to vector2, in -180..180. */
    public static float getAngle(Vector2D vector1, Vector2D vector2) {
        double degrees = Math.toDegrees(Math.atan2(vector2.y, vector2.x) - Math.atan2(vector1.y, vector1.x));
        if (degrees > 180) {
            degrees -= 360;
        } else if (degrees < -180) {
            degrees += 360;
        }
        return (float) degrees;
    }
}
