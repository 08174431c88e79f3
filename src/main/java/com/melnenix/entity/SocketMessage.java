/*
 * Wraps one JSON message object and reads its "cmd" and "request" integers once, in the
 * constructor, storing -1 for either when the lookup throws. Every typed getter then looks its key
 * up in the same object on each call. On a failed lookup, the object, array, string and plain
 * getters return null, and the int and long getters return -1.
 */
package com.melnenix.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketMessage {
	private int cmdId = 0;
	private int request = 0;
	private JSONObject mObject;
	
	public SocketMessage(JSONObject obj) {
		this.mObject = obj;
		
		try {
			// org.json converts a numeric string such as "7" to 7, so only a missing or
			// non-numeric "cmd" gives -1.
			this.cmdId = mObject.getInt("cmd");
		} catch (JSONException e) {
			this.cmdId = -1;
		}
		
		try {
			this.request = mObject.getInt("request");
		} catch (JSONException e) {
			this.request = -1;
		}
		
	}
	
	public Object get(String name){
		Object obj = null;
		try {
			obj = mObject.get(name);
		} catch (JSONException e) {
		}
		return obj;
		
	}
	
	public int getCmdId(){
		
		return cmdId;
	}
	
	/**
	 * A failed lookup also prints the stack trace before returning -1, so the result alone cannot
	 * tell a missing key from a stored -1.
	 */
	public int getInt(String name){
		int value = -1;
		try {
			value = mObject.getInt(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return value;		
		
	}
	
	public JSONArray getJSONArray(String name){
		JSONArray jArray = null;
		try {
			jArray = mObject.getJSONArray(name);
		} catch (JSONException e) {
		}
		return jArray;
	}
	
	public JSONObject getJSONObject(String name){
		JSONObject jsonObj = null;
		
		try {
			jsonObj = mObject.getJSONObject(name);
		} catch (JSONException e) {
		}
		
		return jsonObj;
		
	}
	
	public long getLong(String name){
		
		long l = -1;
		
		try {
			l = mObject.getLong(name);
		} catch (JSONException e) {
		}
		
		return l;
		
	}
	
	public JSONObject getMessageObject(){
		
		return mObject;
		
	}
	
	public int getRequest(){
		
		return request;
	}
	
	public String getString(String name){
		String s = null;
		try {
			s = mObject.getString(name);
		} catch (JSONException e) {
		}
		return s;
	}

}
