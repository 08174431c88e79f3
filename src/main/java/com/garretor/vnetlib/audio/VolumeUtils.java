package com.garretor.vnetlib.audio;

public class VolumeUtils {
    static void scale(short[] buffer, float gain) {
        for (int i = 0; i < buffer.length; i++) {
            // The cast wraps rather than clamps, so clamp first: 20000 * 2 = 40000 would otherwise become -25536.
            buffer[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, buffer[i] * gain));
        }
    }
}
