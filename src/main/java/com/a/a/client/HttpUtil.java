/*
 * Two static helpers: one reads the app's version code, the other form-urlencodes a parameter map
 * into the bytes that fetchText and fetchBytes send.
 */
package com.a.a.client;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    public static int getVersionCode(Context context) {
        int v = 0;
        try {
            // Any failure, such as an unknown package name, leaves the result at 0.
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {

        }
        return v;
    }

    public static byte[] encodeParams(Map<String, String> params) {
        return encodeParams(params, "UTF-8");
    }

    /**
     * A null map returns null and an empty map an empty array; pairs follow the map's iteration
     * order.
     */
    public static byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        if (params == null) {
            return null;
        }

        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                if (entry.getValue() != null) {
                    encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                } else {
                    // A null value is encoded as a single space, which URLEncoder writes as "+",
                    // giving "q=+".
                    encodedParams.append(URLEncoder.encode(" ", paramsEncoding));
                }
                // Every pair ends with "&", so {"a":"1","b":"x y"} encodes as "a=1&b=x+y&".
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
