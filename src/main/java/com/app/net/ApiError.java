package com.app.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * The one error type the app's listeners receive. Server errors carry the server's errorState as
 * the response status and its description as the response data.
 */
public class ApiError extends VolleyError {

    public ApiError(NetworkResponse response) {
        super(response);
    }

    /**
     * Wraps an error raised inside Volley, keeping its response and cause.
     */
    public ApiError(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }

    /**
     * The response status (the HTTP status, or the server's errorState); -1 when no response
     * arrived.
     */
    public int getNetWorkCode() {
        return networkResponse == null ? -1 : networkResponse.statusCode;
    }

    /**
     * The server's description for a server error (the response data), as callers show it;
     * otherwise Volley's message.
     */
    @Override
    public String getMessage() {
        if (super.getMessage() == null && networkResponse != null && networkResponse.data != null) {
            return new String(networkResponse.data, java.nio.charset.StandardCharsets.UTF_8);
        }
        if (super.getMessage() == null && getCause() != null) {
            return getCause().getMessage();
        }
        return super.getMessage();
    }
}
