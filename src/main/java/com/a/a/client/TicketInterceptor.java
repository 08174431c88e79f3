package com.a.a.client;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Keeps the server session on the client's calls: sends the held JSESSIONID and takes a new one
 * from the response.
 */
public class TicketInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (HttpClient2.getSessionId() != null) {
            request = request.newBuilder().header("Cookie", "JSESSIONID=" + HttpClient2.getSessionId()).build();
        }
        Response response = chain.proceed(request);
        for (String cookie : response.headers("Set-Cookie")) {
            if (cookie.startsWith("JSESSIONID=")) {
                int end = cookie.indexOf(';');
                HttpClient2.setSessionId(cookie.substring("JSESSIONID=".length(), end < 0 ? cookie.length() : end));
            }
        }
        return response;
    }
}
