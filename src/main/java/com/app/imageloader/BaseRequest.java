package com.app.imageloader;

import com.android.volley.Response;
import com.app.net.Request;

import java.util.Map;

/**
 * A request whose form parameters are given up front.
 */
public abstract class BaseRequest extends Request<Object> {

	private final Map<String, String> params;

	public BaseRequest(int method, String url, Map<String, String> params, Response.ErrorListener listener) {
		super(method, url, listener);
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}
}
