/*
 * POSTs form parameters and parses the response bytes as an AndroidProBuffer.AndroidStruture
 * protocol buffer. Results and errors go to the ProtoListener, and each request gets a single 3000
 * ms attempt with no retries.
 */
package com.app.imageloader;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.app.net.ApiError;
import com.app.net.Request;
import com.google.protobuf.InvalidProtocolBufferException;
import com.garretor.android.pojo.probuffer.AndroidProBuffer;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * desc:protobuffer请求
 */
public class ProtoRequest extends Request<AndroidProBuffer.AndroidStruture> {

	/**
	 * Static, so the timeout is shared by every ProtoRequest.
	 */
	private static int timeoutMs = 3000; 
	private Map<String, String> params = null;
	private ProtoListener listener;
	
	public ProtoRequest(String url, Map<String, String> params, ProtoListener listener) {
		// With no error listener passed, errors reach the listener through deliverError.
		super(Method.POST, url, null);
		this.listener = listener;
		this.params = params;
	}

	@Override
	protected Response<AndroidProBuffer.AndroidStruture> parseNetworkResponse(NetworkResponse response) {
		AndroidProBuffer.AndroidStruture result = null;
		try {
			// parseFrom reads the whole body as one serialized message.
			result = AndroidProBuffer.AndroidStruture.parseFrom(response.data);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResult(AndroidProBuffer.AndroidStruture result) {
		listener.onSuccess(result);
	}

	@Override
	public void deliverError(ApiError error) {
		listener.onError(error);
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Unlike BitmapRequest, this request adds no cookie, user-agent or Content-Type header.
		Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        headers.put("Accept-Encoding", "gzip,deflate");
        headers.put("X-Requested-With", "XMLHttpRequest");
		return headers;
	}
	
	/**
	 * The same map serves both getPostParams and getParams.
	 */
	@Override
	public Map<String, String> getPostParams() throws AuthFailureError {
		return params;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		// Builds a new policy on each call; 0 retries with multiplier 1 means a single attempt
		// that times out after timeoutMs.
		return new DefaultRetryPolicy(timeoutMs, 0, 1.0F);
	}
	
	/**
	 * onSuccess gets the parsed message, and onError gets the ApiError passed to deliverError.
	 */
	public interface ProtoListener{
    	public void onSuccess (AndroidProBuffer.AndroidStruture info);
    	public void onError(ApiError error);
    }

}
