package com.melnenix.common;

import com.android.volley.NetworkResponse;
import com.app.imageloader.FormRequest;
import com.app.net.ApiError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseListener<T> implements FormRequest.FormListener {

	Type type;

	/**
	 * Because getListType is called from this constructor, an override runs before the subclass's
	 * own fields are set.
	 */
	public JsonResponseListener() {
		type = getListType();
	}

	public JsonResponseListener(Type type) {
		this.type = type;
	}

	public Type getListType() {
		return new TypeToken<List<T>>() {
		}.getType();
	}

	@Override
	public void onError(ApiError error, Object tag) {
		// When error.getNetWorkCode() equals HTTP_UNAUTHORIZED (401), the error is replaced by code
		// 221016 with the fixed text also used for 221006.
		if (error.getNetWorkCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			onErrorResponse(new ApiError(new NetworkResponse(221016, "登录超时".getBytes(), null, false)), tag);
		} else {
			onErrorResponse(error, tag);
		}
	}

	/*
	 * Error hooks. Each one hands the error on to the next: onErrorResponse, onError2, onApiError,
	 * onFailure.
	 */
	public void onErrorResponse(ApiError error, Object tag) {
		onError2(error, tag);
	}

	public void onError2(ApiError error, Object tag) {
		onApiError(error, tag);
	}

	public void onApiError(ApiError error, Object tag) {
		onFailure(error, tag);
	}

	public void onFailure(ApiError error, Object tag) {
	}

	/*
	 * Result hooks: onSuccess hands the parsed result on to onResult.
	 */
	public void onSuccess(T result, Object tag) {
		onResult(result, tag);
	}

	public void onResult(T result, Object tag) {
	}

	/*
	 * Response body hooks. Each one hands the body on to the next: onResponse, onRawResponse,
	 * onStringResponse, onMessage, then onSuccess(String, Object), which parses it.
	 */
	@Override
	public void onResponse(String jsonString, Object tag) {
		onRawResponse(jsonString, tag);
	}

	public void onRawResponse(String jsonString, Object tag) {
		onStringResponse(jsonString, tag);
	}

	public void onStringResponse(String jsonString, Object tag) {
		onMessage(jsonString, tag);
	}

	public void onMessage(String jsonString, Object tag) {
		// With a String result, onSuccess(String, Object) is the result hook, so the body is
		// parsed here instead.
		if (String.class.equals(type)) {
			parseResponse(jsonString, tag);
		} else {
			onSuccess(jsonString, tag);
		}
	}

	@Override
	public void onSuccess(String jsonString, Object tag) {
		parseResponse(jsonString, tag);
	}

	private void parseResponse(String jsonString, Object tag) {
		int errorState;
		String description;

		JSONObject object;
		try {
			object = new JSONObject(jsonString);
			errorState = object.getInt("errorState");
			description = object.getString("description");
		} catch (JSONException e) {
			// Malformed JSON or a missing errorState or description reports code -1, the
			// undefined-error message.
			onError(new ApiError(ErrorResponses.createErrorResponse(-1)), tag);
			return;
		}

		// A null type means no result is read when the call succeeds.
		if (type == null && errorState == 220000) {
			onSuccess((T) null, tag);
			return;
		}

		String result;
		try {
			result = object.getString("result");
		} catch (JSONException e) {
			// Without a "result" field even code 220000 ends in onError.
			onError(new ApiError(new NetworkResponse(errorState, description.getBytes(), null, false)), tag);
			return;
		}

		Object resultObject = result;

		// A String type passes the raw result text; any other type goes through Gson, and a failed
		// parse still reaches onSuccess as null.
		if (!String.class.equals(type)) {
			resultObject = null;
			if (result != null && jsonString != null) {
				try {
					resultObject = new Gson().fromJson(result, type);
				} catch (Exception e) {
					// an unparsable result is passed on as null
				}
			}
		}

		switch (errorState) {
		case 220000:
			onSuccess((T) resultObject, tag);
			break;
		case 221006:
			onError(new ApiError(new NetworkResponse(errorState, "登录超时".getBytes(),
					null, false)), tag);
			break;
		default:
			onError(new ApiError(new NetworkResponse(errorState, description.getBytes(),
					null, false)), tag);
			break;
		}
	}

}
