/*
 * Form request whose URL first goes through resolveUrl, so callers may pass a full URL or a path
 * below ServerAddress.baseUrl.
 */
package com.melnenix.common;

import com.app.imageloader.FormRequest;
import com.melnenix.fregment.AppConfig.ServerAddress;

import java.util.Map;

public class ApiRequest<T> extends FormRequest {

	public ApiRequest(final String url, final Map<String, String> params, FormListener listener, Object tag) {
		super(resolveUrl(url), params, listener, tag);
	}

	public static String resolveUrl(String url) {
		if (url == null) {
			// A null URL stays null and is handed to the superclass as is.
			return null;
		}

		// relative paths are resolved against the server address
		if (!url.contains("http")) {
			// Plain concatenation; any URL containing "http", including https ones, is kept
			// unchanged.
			url = ServerAddress.baseUrl + url;
		}

		return url;
	}

}
