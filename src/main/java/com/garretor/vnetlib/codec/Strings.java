/*
 * Null-safe check treating null and zero-length sequences alike as empty.
 */
package com.garretor.vnetlib.codec;

public class Strings {
    public static boolean isEmpty(final CharSequence input) {
        return input == null || input.length() == 0;
    }
}
