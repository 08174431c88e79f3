/*
 * Shared crash-file settings: a colon-free timestamp pattern for file names and a log directory on
 * external storage.
 */
package com.garretor.analytics.tracking;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.text.SimpleDateFormat;

public class CrashReportConfig
{
	@SuppressLint("SimpleDateFormat") 
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
	public static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/MelneNix/log";
}
