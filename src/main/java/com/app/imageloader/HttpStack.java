package com.app.imageloader;

import com.android.volley.AuthFailureError;
import com.app.net.Request;

import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * A Volley HttpStack that performs the app's requests; Volley's network hands its requests on
 * through the default method, which gives the response the content type of its entity as a header
 * (the stacks set it on the entity only, and Volley reads the charset from the headers).
 */
public interface HttpStack extends com.android.volley.toolbox.HttpStack {

    HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;

    @Override
    default HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpResponse response = performRequest((Request<?>) request, additionalHeaders);
        if (response.getEntity() != null && response.getEntity().getContentType() != null) {
            response.setHeader(response.getEntity().getContentType());
        }
        return response;
    }
}
