package com.garretor.codec;

/**
 * Writes a user id as the short code of the app's QR cards (baseUrl + "Q/" + code) and reads it
 * back: the id in base 36, upper case.
 */
public class IdEncoder {

    public static String encodeId(long id) {
        return Long.toString(id, 36).toUpperCase(java.util.Locale.ROOT);
    }

    public static String encode(long id) {
        return encodeId(id);
    }

    /**
     * -1 when the code is not a base-36 number.
     */
    public static long decodeId(String code) {
        try {
            return Long.parseLong(code.trim(), 36);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
