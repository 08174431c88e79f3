/*
 * Runs requests through an Apache HttpClient. createRequest maps the request's method to a GET,
 * DELETE, POST or PUT object with its body. performRequest then layers headers on top, calls the
 * onPrepareRequest hook, enables redirects, sets timeouts and executes synchronously, returning
 * the raw HttpResponse.
 */
package com.app.imageloader;

import com.android.volley.AuthFailureError;
import com.app.net.Request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * An {@link HttpStack} that performs requests with an {@link HttpClient}.
 */
public class HttpClientStack implements HttpStack {

    protected final HttpClient client;

    /**
     * @param client the {@link HttpClient} used to execute requests.
     */
    public HttpClientStack(HttpClient client) {
        this.client = client;
    }

    private static void setEntityBody(HttpEntityEnclosingRequestBase httpRequest,
            Request<?> request) throws AuthFailureError {

        // Only PUT uses this; a null body leaves the request with no entity.
        byte[] body = request.getBody();
        if (body != null) {
            HttpEntity entity = new ByteArrayEntity(body);
            httpRequest.setEntity(entity);
        }
    }

    /**
     * Creates the appropriate subclass of HttpUriRequest for passed in request.
     */
    @SuppressWarnings("deprecation")
    /* protected */ static HttpUriRequest createRequest(Request<?> request,
            Map<String, String> additionalHeaders) throws AuthFailureError {
        HttpUriRequest result = null;

        // For DEPRECATED_GET_OR_POST, the method is chosen by whether a post body exists. Any
        // other method than these five throws.
        switch (request.getMethod()) {
            case Request.Method.GET:
                result = new HttpGet(request.getUrl());
                break;
            case Request.Method.DELETE:
                result = new HttpDelete(request.getUrl());
                break;
            case Request.Method.POST:
                // POST targets getPostUrl and sends getParamPairs as a UTF-8 form rather than
                // getBody; if encoding fails the trace is printed and the POST goes out without an
                // entity.
                HttpPost httpPost = new HttpPost(request.getPostUrl());
                result = httpPost;
                httpPost.addHeader("Content-Type", request.getBodyContentType());
                try {
                    UrlEncodedFormEntity entity = new UrlEncodedFormEntity(request.getParamPairs(), HTTP.UTF_8);
                    httpPost.setEntity(entity);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case Request.Method.PUT:
                HttpPut httpPut = new HttpPut(request.getUrl());
                result = httpPut;
                httpPut.addHeader("Content-Type", request.getBodyContentType());
                setEntityBody(httpPut, request);
                break;
            case Request.Method.DEPRECATED_GET_OR_POST:
                // a post body makes this a POST, otherwise a GET
                byte[] body = request.getPostBody();
                String url = request.getUrl();
                if (body != null) {
                    // Like plain POST this uses getPostUrl, while the GET fallback uses getUrl.
                    HttpPost httpPost1 = new HttpPost(request.getPostUrl());
                    result = httpPost1;
                    httpPost1.addHeader("Content-Type", request.getPostBodyContentType());
                    HttpEntity entity = new ByteArrayEntity(body);
                    httpPost1.setEntity(entity);
                } else {
                    result = new HttpGet(url);
                }
                break;
            default:
                throw new IllegalStateException("Unknown request method.");
        }

        return result;
    }

    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        // setHeader replaces any header of the same name, so a later call wins.
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);
        addHeaders(httpRequest, additionalHeaders);
        // Request headers are applied after the additional ones, so when both set "Accept" the
        // request's value is sent.
        addHeaders(httpRequest, request.getHeaders());
        // Subclasses can alter the request here, after all headers are set and before redirects
        // and timeouts are configured.
        onPrepareRequest(httpRequest);
        HttpParams httpParams = httpRequest.getParams();
        // The client follows redirects itself for these requests.
        httpParams.setParameter("http.protocol.handle-redirects", true);
        int timeoutMs = request.getTimeoutMs();
        // The connect timeout is fixed at 5 seconds while the socket timeout comes from the
        // request, so a request timeout of 2500 ms gives 5 s to connect and 2.5 s between reads.
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        return client.execute(httpRequest);
    }

    /**
     * Called before the request is executed using the underlying HttpClient.
     * Overwrite in subclasses to augment the request.
     */
    protected void onPrepareRequest(HttpUriRequest request) throws IOException {
    }
}
