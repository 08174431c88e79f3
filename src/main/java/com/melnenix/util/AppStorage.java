package com.melnenix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File names and folders the app keeps its data in.
 */
public class AppStorage {

	/**
	 * The database file name for a key (package name + "GARRETOR" + user id): the MD5 hex of the
	 * key, so each user gets his own file and the user id does not show in the name.
	 */
	public static String buildDatabaseName(String key) {
		return Md5Hasher.hash(key) + ".db";
	}

	/**
	 * /sdcard/MelneNix while external storage is mounted, else the app's private files folder.
	 * The folder is created when missing.
	 */
	public static String getRootPath(Context context) {
		File root;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = new File(Environment.getExternalStorageDirectory(), "MelneNix");
		} else {
			root = context.getFilesDir();
		}
		if (!root.exists()) {
			root.mkdirs();
		}
		return root.getPath();
	}

	/**
	 * Deletes one file, such as a temporary crop image. Returns false when there was none.
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.isFile() && file.delete();
	}

	public static boolean delete(String path) {
		return deleteFile(path);
	}
}
