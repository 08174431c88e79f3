package com.melnenix.common;

import com.app.imageloader.o;
import com.a.a.h;
import com.a.a.s;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseListener<T> implements o.a_2 {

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

	public abstract void onError(s error, Object tag);

	@Override
	public void a(s error, Object tag) {
		// When error.a() equals HTTP_UNAUTHORIZED (401), the error is replaced by code 221016 with
		// the fixed text also used for 221006.
		if (error.a() == HttpURLConnection.HTTP_UNAUTHORIZED) {
			onError(new s(new h(221016, "登录超时".getBytes(), null, false)), tag);
		} else {
			onError(error, tag);
		}
	}

	public abstract void onSuccess(T result, Object tag);

	@Override
	public void a(String jsonString, Object tag) {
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
			onError(new s(ErrorResponses.createErrorResponse(-1)), tag);
			return;
		}

		// A null type means no result is read when the call succeeds.
		if (type == null && errorState == 220000) {
			onSuccess(null, tag);
			return;
		}

		String result;
		try {
			result = object.getString("result");
		} catch (JSONException e) {
			// Without a "result" field even code 220000 ends in onError.
			onError(new s(new h(errorState, description.getBytes(), null, false)), tag);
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
			onError(new s(new h(errorState, "登录超时".getBytes(),
					null, false)), tag);
			break;
		default:
			onError(new s(new h(errorState, description.getBytes(),
					null, false)), tag);
			break;
		}
	}

}
