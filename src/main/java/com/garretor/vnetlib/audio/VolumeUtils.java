package com.garretor.vnetlib.audio;

public class VolumeUtils {
    static void scale(short[] buffer, float gain) {
        for (int i = 0; i < buffer.length; i++) {
            // The cast wraps rather than clamps: 20000 * 2 = 40000 becomes -25536.
            short value = (short) (buffer[i] * gain);
            buffer[i] = value;
        }
    }
}
