/*
 * Static logging helpers over android.util.Log. The plain variants use the caller's file name as
 * tag and prefix the message with "[method:line]"; the WithTag variants log tag and text as given.
 * recordCallerInfo writes the shared static caller fields that the tag and buildMessage then read,
 * so it must run first. isEnabled returns false, so every method logs nothing.
 */
package com.melnenix.common;

import android.os.Environment;
import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * 用于打印log信息，便于统一管理和控制。
 * 
 */
public class Logger {

	/**
	 * Written by recordCallerInfo and read right after by the same logging call.
	 */
	static String callerFile;
	static String callerMethod;
	static int callerLine;
	/**
	 * Computed once, when the class loads.
	 */
	public static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/MelneNix/log";
	public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");

	private Logger() {
		super();
	}

	public static void verbose(String msg) {
		if (isEnabled()) {
			// The Throwable must be created here, inside the public method, for index 1 to be this
			// method's caller.
			recordCallerInfo(new Throwable().getStackTrace());
			Log.v(callerFile, buildMessage(msg));
		}

	}

	public static void debug(String msg) {
		if (isEnabled()) {
			recordCallerInfo(new Throwable().getStackTrace());
			Log.d(callerFile, buildMessage(msg));
		}

	}

	public static void debugWithTag(String tag, String msg){
		if (isEnabled()) {
			Log.d(tag, msg);
		}
	}
	
	public static void info(String msg) {
		if (isEnabled()) {
			recordCallerInfo(new Throwable().getStackTrace());
			Log.i(callerFile, buildMessage(msg));
		}

	}
	
	public static void infoWithTag(String tag, String msg){
		if (isEnabled()) {
			Log.i(tag, msg);
		}
	}

	public static void warn(String msg) {
		if (isEnabled()) {
			recordCallerInfo(new Throwable().getStackTrace());
			Log.w(callerFile, buildMessage(msg));
		}

	}

	public static void warnWithTag(String tag, String msg){
		if (isEnabled()) {
			Log.w(tag, msg);
		}
	}
	
	public static void error(String msg) {
		if (isEnabled()) {
			recordCallerInfo(new Throwable().getStackTrace());
			Log.e(callerFile, buildMessage(msg));
		}

	}

	public static void errorWithTag(String tag, String msg){
		if (isEnabled()) {
			Log.e(tag, msg);
		}
	}

	private static void recordCallerInfo(StackTraceElement[] elements) {
		// [0] is the logging method of this class, [1] is its caller
		callerFile = elements[1].getFileName();
		callerMethod = elements[1].getMethodName();
		callerLine = elements[1].getLineNumber();
	}

	public static boolean isEnabled() {
		return false;
	}

	private static String buildMessage(String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(callerMethod);
		sb.append(":");
		sb.append(callerLine);
		sb.append("]");
		sb.append(msg);

		return sb.toString();
	}

}
