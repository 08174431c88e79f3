/*
 * Opens a response stream through HttpClient2's shared client, following redirects by hand and
 * returning null for 400, 401 and 403.
 */
package com.a.a.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class StreamFetcher {
    private static int readTimeout = 1000 * 30;
    private static int connectTimeout = 1000 * 30;

    private static final int MAX_NEW_CONNECTIONS = 5;

    public static InputStream openStream(String url) throws IOException {
        HttpURLConnection httpConnection = HttpClient2.getInstance().openConnection(url);
        // These timeouts are set only on the first connection; connections opened for redirects
        // keep the shared client's own.
        httpConnection.setReadTimeout(readTimeout);
        httpConnection.setConnectTimeout(connectTimeout);
        httpConnection.setUseCaches(false/* don't use cache */);

        int responseCode = httpConnection.getResponseCode();
        int count = 0;
        // Follows at most five 3xx hops and stops early when Location is missing; after five, the
        // last 3xx response falls through to getInputStream.
        while (responseCode / 100 == 3 && count < MAX_NEW_CONNECTIONS) {
            String location = httpConnection.getHeaderField("Location");
            if (location == null) {
                break;
            }
            location = new java.net.URL(httpConnection.getURL(), location).toString();
            httpConnection.disconnect();
            httpConnection = HttpClient2.getInstance().openConnection(location);
            responseCode = httpConnection.getResponseCode();
            count++;
        }
        InputStream is = null;
        try {
            // Other error codes such as 404 reach getInputStream, which throws for error
            // responses.
            if (responseCode == 400 /* Bad request */ || responseCode == 401 /* Unauthorized */
                    || responseCode == 403 /* Forbidden */) {
                httpConnection.disconnect();
                return null;
            } else {
                is = httpConnection.getInputStream();
            }

        } catch (IOException e) {
            throw e;
        }
        return is;
    }

}
