/*
 * Static helpers convert between bytes and Latin-1 strings, and between bytes and little-endian
 * shorts. They also hash the app's signing certificates. getSignatureHash reads the package's
 * signatures through PackageManager and passes them to md5Signatures, which returns a 32-digit hex
 * MD5. isKnownSignature compares that hash case-insensitively against two fixed values.
 */
package com.garretor.vnetlib.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteUtils {
    public static String toLatin1String(byte bytes[]) {
        String result = null;
        try {
            // Returns null if the charset lookup fails.
            result = new String(bytes, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toLatin1Prefix(byte bytes[], int len) {
        String result = null;
        try {
            result = new String(bytes, 0, len, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] toLatin1Bytes(String msg) throws IOException {
        return msg.getBytes("ISO-8859-1");
    }

    public static short[] toShortsLittleEndian(byte[] data) {
        // An odd trailing byte is dropped, e.g. 5 bytes give 2 shorts. Bytes 0x34 then 0x12 read
        // as 0x1234.
        short[] shorts = new short[data.length/2];
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
        return shorts;
    }

    public static String md5Signatures(Signature[] signatures) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        if (md == null) {
            return null;
        }
        if (signatures == null) {
            return null;
        }
        // All certificates go into one digest in array order, so reordering them changes the hash.
        for (Signature s: signatures) {
            md.update(s.toByteArray());
        }
        byte[] digest = md.digest();
        // Signum 1 makes the digest read as a positive number. toString(16) drops leading zeros,
        // which the padding below restores.
        BigInteger bi = new BigInteger(1, digest);
        String hashText = bi.toString(16);
        // Left-pad to the full 32 hex digits
        while(hashText.length() < 32) {
            hashText = "0" + hashText;
        }
        return hashText;
    }


    public static boolean isKnownSignature(Context context) {
        String signatureHash = getSignatureHash(context);
        return (signatureHash.equalsIgnoreCase("BDF7FA45CCE6DCAF1C4B4AF43327849A") ||
                signatureHash.equalsIgnoreCase("7C0783E373D9D48D37DEEA77104179EB"));
    }

    public static String getSignatureHash(Context context) {
        String packageName = context.getPackageName();
        String signatureHash = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            signatureHash = md5Signatures(signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatureHash;
    }

}
