package com.app.imageloader;

import com.android.volley.AuthFailureError;
import com.app.net.Request;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * A Volley HttpStack that performs the app's requests; Volley's network hands its requests on
 * through the default method.
 */
public interface HttpStack extends com.android.volley.toolbox.HttpStack {

    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;

    @Override
    default HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        return performRequest((Request<?>) request, additionalHeaders);
    }
}
