/*
 * POSTs form parameters and returns the response body as a string, decoded with the charset named
 * in the response headers. A FormListener receives the body or an ApiError, each paired with the
 * tag given at construction. List-valued parameters set through setParams are appended to the base
 * encoding as repeated key[] entries.
 */
package com.app.imageloader;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.app.net.ApiError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * POST请求，返回字符串；列表参数按 key[]=value 编码
 */
public class FormRequest extends BaseRequest {
	
	private FormListener listener;
	private Object tag = null;
	private Map<String, List<String>> params = null;

	public FormRequest(String requestUrl, Map<String,String> formParams, FormListener listener) {
		this(requestUrl, formParams, listener, null);
	}
	
	/**
	 * 
	 * @param tag 其他标记你需要的
	 */
	public FormRequest(String requestUrl, Map<String,String> formParams,
                FormListener listener , Object tag) {
		super(Method.POST, requestUrl, formParams, null);
		this.tag = tag;
		this.listener = listener;
	}

	@Override
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {
		String parsed = null;
        try {
        		// If the header charset is not supported, the platform default charset is used.
        		parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
        		parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	/**
	 * Example: base encoding a=1 and params {ids: [3, 4]} give a=1&ids[]=3&ids[]=4. The first flag
	 * keeps a leading & off when the base part is empty, and an empty list adds nothing. Keys and
	 * values are URL-encoded; the brackets are not.
	 */
	@Override
	public String encodeParameters(Map<String, String> params, String encoding)
			throws UnsupportedEncodingException {
		StringBuilder encodeParams = new StringBuilder();
        String baseParams = super.encodeParameters(params, encoding);
        if (this.params != null) {
	        if (baseParams != null && !baseParams.isEmpty()) {
		        encodeParams.append(baseParams);
	        }
		    
		    boolean first = encodeParams.length() == 0;
		    
        	for (Map.Entry<String, List<String>> entry : this.params.entrySet()) {
        		List<String> value = entry.getValue();
            String k = entry.getKey();
            for (String v : value) {
            		if (first) { 
            			first = false;
            		} else {
            			encodeParams.append("&");
            		}
	                encodeParams.append(URLEncoder.encode(k, encoding));
	                encodeParams.append("[]=");
	                encodeParams.append(URLEncoder.encode(v, encoding));
            }
        }
        } else {
        		encodeParams.append(baseParams);
        }
        return encodeParams.toString();
	}
	
	@Override
	protected void deliverResult(Object result) {
		// The cast holds because parseNetworkResponse always yields a String.
		deliverResponse((String)(result));
	}
	
	/**
	 * Must be set before the body is encoded, or the list parameters are left out.
	 */
	public void setParams(Map<String, List<String>> params) {
		this.params = params;
	}
	
	@Override
	public void deliverError(ApiError error) {
		if (listener != null) {
            listener.onError(error, tag);
        }
	}
	
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response, tag);
		}
	}
	
    /**
     * Both callbacks receive the tag passed to the FormRequest constructor, unchanged.
     */
    public interface FormListener{
    	public void onError(ApiError error, Object tag);
    	public void onSuccess (String info, Object tag);

    	/** Receives every response body; by default it is the success. */
    	default void onResponse(String info, Object tag) {
    		onSuccess(info, tag);
    	}
    }
}
