package com.a.a.client;

import com.melnenix.fregment.AppConfig;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps the server session on the client's connections (set as the client's cookie handler, so it
 * also serves the URL connections Volley opens): sends the held JSESSIONID to the app server's
 * host and takes a new one from its responses; other hosts neither get nor set it.
 */
public class TicketInterceptor extends CookieHandler {

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (HttpClient2.getSessionId() == null || !isServer(uri)) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("Cookie", Collections.singletonList("JSESSIONID=" + HttpClient2.getSessionId()));
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey()) || !isServer(uri)) {
                continue;
            }
            for (String cookie : header.getValue()) {
                if (cookie.startsWith("JSESSIONID=")) {
                    int end = cookie.indexOf(';');
                    HttpClient2.setSessionId(cookie.substring("JSESSIONID=".length(), end < 0 ? cookie.length() : end));
                }
            }
        }
    }

    private static boolean isServer(URI uri) {
        return URI.create(AppConfig.ServerAddress.baseUrl).getHost().equalsIgnoreCase(uri.getHost());
    }
}
