package com.melnenix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values of the app's default shared preferences. The set* methods
 * return whether the value was written.
 */
public class PrefsUtil {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean setInt(Context context, String key, int value) {
		return prefs(context).edit().putInt(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		setInt(context, key, value);
	}

	public static boolean setBoolean(Context context, String key, boolean value) {
		return prefs(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static String readString(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static boolean setString(Context context, String key, String value) {
		return prefs(context).edit().putString(key, value).commit();
	}

	public static void putString(Context context, String key, String value) {
		setString(context, key, value);
	}

	public static void writeString(Context context, String key, String value) {
		setString(context, key, value);
	}
}
