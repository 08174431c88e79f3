/*
 * Executes Volley requests over HttpURLConnection and returns the outcome as an Apache
 * HttpResponse. performRequest merges the request's headers with the extra ones, opens the
 * connection through HttpClient2, and applies the method and body with setConnectionParams. It
 * then waits for the status code and wraps the still-unread body stream in an entity. The timings
 * and status go to NetAnalytics before the response is returned.
 */
package com.app.imageloader;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.android.volley.AuthFailureError;
import com.app.net.Request;
import com.a.a.client.HttpClient2;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.garretor.analytics.tracking.NetAnalytics;

public class UrlConnectionStack implements HttpStack {

	private final OkUrlFactory client;
	
	public UrlConnectionStack() {
		this(new OkUrlFactory(new OkHttpClient()));
	}
	
	public UrlConnectionStack(OkUrlFactory client) {
		if (client == null) {
			throw new NullPointerException("Client must not be null.");
		}
		this.client = client;
	}
	
	private static HttpEntity entityFromConnection(HttpURLConnection connection) {
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream inputStream = null;
		// HttpURLConnection throws from getInputStream for error statuses, so the error stream is
		// used to keep the error body readable; it may be null when there is none.
		try {
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			inputStream = connection.getErrorStream();
		}
		entity.setContent(inputStream);
		// getContentLength is -1 when the length is unknown.
		entity.setContentLength(connection.getContentLength());
		entity.setContentEncoding(connection.getContentEncoding());
		entity.setContentType(connection.getContentType());
		return entity;
	}
	
	public OkHttpClient getConnectionPool() {
		return client.client();
	}
	
	/**
	 * DEPRECATED_GET_OR_POST leaves the connection's default method. Any other method than these
	 * five throws.
	 */
	static void setConnectionParams(HttpURLConnection connection, Request<?> request)
			throws IOException, AuthFailureError {
		switch (request.getMethod()) {
		case Request.Method.DEPRECATED_GET_OR_POST:
			break;
		case Request.Method.GET:
			connection.setRequestMethod("GET");
			break;
		case Request.Method.POST:
			// The body string is written as UTF-8, and setRequestProperty replaces any
			// Content-Type or user-agent already added from the request headers.
			String body = request.getBodyString();
			if (body != null) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                connection.setRequestProperty("user-agent", Volley.userAgent);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
                writer.write(body);
                writer.flush();
                writer.close();
                outputStream.close();
			} else {
                // With no body, the POST method and headers are still set, but nothing is written.
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                connection.setRequestProperty("user-agent", Volley.userAgent);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
			}
			break;
		case Request.Method.PUT:
			connection.setRequestMethod("PUT");
			// PUT sends the byte body from getBody instead of the string body.
			writeRequestBody(connection, request);
			break;
		case Request.Method.DELETE:
			connection.setRequestMethod("DELETE");
			break;
		default:
            throw new IllegalStateException("Unknown method type.");
		}
	}

	private static void writeRequestBody(HttpURLConnection connection,
			Request<?> request) throws IOException, AuthFailureError {
		// A null body writes nothing and leaves doOutput unset.
		byte[] body = request.getBody();
		if (body != null) {
			connection.setDoOutput(true);
			connection.addRequestProperty("Content-Type", 
					request.getBodyContentType());
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.write(body);
			out.close();
		}
		
	}

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		String requestUrl = request.getUrl();
		if (HttpClient2.isLogEnabled()) {
			
		}
		long logTimeRequestBegan = System.currentTimeMillis();
		// additionalHeaders go in last, so they override request headers with the same key.
		Map<String, String> headers = new HashMap<String, String>();
		headers.putAll(request.getHeaders());
		headers.putAll(additionalHeaders);
		HttpURLConnection connection = HttpClient2.getInstance()
				.openConnection(requestUrl);
		// Headers must be added before setConnectionParams, because opening the output stream
		// connects and no request property can be added after that.
		for (String headerName : headers.keySet()) {
            connection.addRequestProperty(headerName, headers.get(headerName));
        }
		setConnectionParams(connection, request);
		// Taken after any body has been written, so the gap since logTimeRequestBegan covers
		// header setup and body upload.
		long logTimeRequestSending = System.currentTimeMillis();
		ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
		
		// Blocks until the status line arrives; -1 means the response was not valid HTTP.
		int responseCode = connection.getResponseCode();
		
		//--记录时间
		long logTimeResponseReceived = System.currentTimeMillis();
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code " +
					"from HttpUrlConnection.");
		}
		
		BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, 
				connection.getResponseCode(), connection.getResponseMessage());
		BasicHttpResponse httpResponse = new BasicHttpResponse(responseStatus);
		// The entity only wraps the stream, so the recorded times do not include reading the body.
		httpResponse.setEntity(entityFromConnection(connection));
		//--记录流量
		NetAnalytics.getInstance().recordHttp(requestUrl, 
				logTimeRequestBegan, logTimeRequestSending,
				logTimeResponseReceived, responseCode);
		return httpResponse;
	}

	public OkUrlFactory getClient() {
		return client;
	}

}
