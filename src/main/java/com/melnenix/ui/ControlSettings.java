/*
 * Keeps three integer display settings in preferences and republishes each change through an Rx
 * BehaviorSubject. Subscribers receive the current value at once and every later one. Each setter
 * writes the value through writeIntSetting and then pushes it to its subject, and each subject
 * starts from the stored value, with 0 as the default.
 */
package com.melnenix.ui;

import com.melnenix.util.PrefsUtil;
import com.melnenix.view.UILApplication;

public class ControlSettings {
	/**
	 * Three timeouts in milliseconds: 20*1000 gives 20000, then 30000 and 60000.
	 */
	public static final long[] timeoutsMillis = new long[]{
		20*1000,
		30*1000,
		60*1000
	};
	
	public static final int[] windowStyleValues = new int[] {
		0,1,2
	};
	
	public static final int[] shapeValues = new int[] {
		0,1,2
	};
	
	/**
	 * Each of the three lookup arrays holds three entries; which entry is used depends on the
	 * callers.
	 */
	public static final int[] shapeSizeValues = new int[] {
		6,5,4
	};
	
	/**
	 * Evaluated once when the class is loaded, so the application context must be available before
	 * this class is first touched.
	 */
	public static rx.subjects.BehaviorSubject<Integer> windowStyle = rx.subjects.BehaviorSubject.create(readIntSetting("control_window_style"));
	public static rx.subjects.BehaviorSubject<Integer> shape = rx.subjects.BehaviorSubject.create(readIntSetting("control_shape"));
	public static rx.subjects.BehaviorSubject<Integer> shapeSize = rx.subjects.BehaviorSubject.create(readIntSetting("control_shape_size"));
	
	/**
	 * Passes 0 as the default for a key that has not been stored.
	 */
	static int readIntSetting(String name) {
		return PrefsUtil.getInt(UILApplication.getAppContext(), name, 0);
	}
	
	public static void setWindowStyle(int v) {
		boolean success = writeIntSetting("control_window_style", v);
		if(success)
			windowStyle.onNext(v);
	}
	
	// Always reports success once the value has been handed to the preferences.
	static boolean writeIntSetting(String name, int v) {
		PrefsUtil.putInt(UILApplication.getAppContext(), name, v);
		return true;
	}
	
	public static void setShape(int v) {
		boolean success = writeIntSetting("control_shape", v);
		if(success)
			shape.onNext(v);
	}
	
	public static void setShapeSize(int v) {
		boolean success = writeIntSetting("control_shape_size", v);
		if(success)
			shapeSize.onNext(v);
	}
	
}
