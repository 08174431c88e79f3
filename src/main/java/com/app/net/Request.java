package com.app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volley's Request as the app's requests and stacks use it: results arrive through
 * deliverResult, errors through deliverError(ApiError), and the form body is also available as
 * a String and as name/value pairs.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    protected abstract void deliverResult(T result);

    @Override
    protected void deliverResponse(T response) {
        deliverResult(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        deliverError(error instanceof ApiError ? (ApiError) error : new ApiError(error));
    }

    public void deliverError(ApiError error) {
        super.deliverError(error);
    }

    /**
     * Encodes the parameters as "k1=v1&k2=v2"; a null map gives "".
     */
    public String encodeParameters(Map<String, String> params, String paramsEncoding)
            throws UnsupportedEncodingException {
        StringBuilder encodedParams = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
        }
        return encodedParams.toString();
    }

    public String getBodyString() throws AuthFailureError {
        try {
            return encodeParameters(getParams(), getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
        }
    }

    public List<NameValuePair> getParamPairs() throws AuthFailureError {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }
        return pairs;
    }

    public String getPostUrl() {
        return getUrl();
    }
}
